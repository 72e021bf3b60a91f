// Stand-in: not the real GroupManager.
package org.anjocaido.groupmanager.permissions;

import java.util.*;
import org.bukkit.entity.Player;

public class AnjoPermissionsHandler {
    public Set<List<Object>> nodes = new HashSet<>();

    /**
     * Only exact nodes given to this player match, without GroupManager's groups, inheritance or
     * wildcards.
     */
    public boolean has(Player player, String node) { return nodes.contains(List.of(player, node)); }
}
