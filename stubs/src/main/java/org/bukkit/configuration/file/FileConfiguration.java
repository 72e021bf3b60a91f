// Stand-in: not the real Bukkit API.
package org.bukkit.configuration.file;

import java.util.*;

public record FileConfiguration(Map<String, Object> values) {
    public String getString(String key) { return Objects.toString(values.get(key), null); }
}
