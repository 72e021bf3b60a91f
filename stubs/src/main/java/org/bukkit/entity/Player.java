// Stand-in: not the real Bukkit API.
package org.bukkit.entity;

import java.util.*;

public class Player {
    String name;
    List<Player> online;
    public boolean op, banned;
    public Set<String> permissions = new HashSet<>();

    public Player(String name, List<Player> online) {
        this.name = name;
        this.online = online;
    }

    public boolean isBanned() { return banned; }
    public boolean isOp() { return op; }
    /**
     * This ignores op, unlike Bukkit, where ops also hold nodes that no plugin registered.
     */
    public boolean hasPermission(String node) { return permissions.contains(node); }

    public void kickPlayer(String message) {
        online.remove(this);
        System.out.println(name + " kicked: " + message);
    }
}
