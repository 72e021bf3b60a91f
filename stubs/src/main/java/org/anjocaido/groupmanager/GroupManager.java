// Stand-in: not the real GroupManager.
package org.anjocaido.groupmanager;

import org.anjocaido.groupmanager.dataholder.worlds.WorldsHolder;
import org.bukkit.plugin.java.JavaPlugin;

public class GroupManager extends JavaPlugin {
    WorldsHolder worldsHolder = new WorldsHolder();

    public WorldsHolder getWorldsHolder() { return worldsHolder; }
}
