// Stand-in: not the real GroupManager.
package org.anjocaido.groupmanager.dataholder.worlds;

import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.entity.Player;

public class WorldsHolder {
    AnjoPermissionsHandler world = new AnjoPermissionsHandler();

    /**
     * The player is ignored, so one handler serves every world, where GroupManager picks the
     * player's world.
     */
    public AnjoPermissionsHandler getWorldPermissions(Player player) { return world; }
}
