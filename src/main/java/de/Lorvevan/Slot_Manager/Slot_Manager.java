/*
 * Bukkit plugin that screens each login for bans, the whitelist and a full server, and frees a
 * slot for a player holding slot_manager.vip by kicking someone already online. onEnable loads the
 * kick messages from the config and, if the GroupManager plugin is present, keeps it for
 * permission checks before registering the login listener. Login asks CheckPerm for every
 * permission it tests, so one switch decides between GroupManager and Bukkit permissions.
 */
package de.Lorvevan.Slot_Manager;

import java.util.logging.Logger;

import org.anjocaido.groupmanager.GroupManager;
import org.anjocaido.groupmanager.permissions.AnjoPermissionsHandler;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Slot_Manager extends JavaPlugin implements Listener {

    Logger log = Logger.getLogger("Minecraft");
    /**
     * These initial messages hold only until onEnable overwrites every one of them with the config
     * value of the same key.
     */
    String kick_player = "Server is full. A VIP signed in.";
    String kick_guest = "Server is full. A VIP signed in.";
    String kick_full_player = "The Server is full!";
    String kick_full_vip = "The Server is full!";
    String kick_whitelist = "You are not white-listed on this server!";
    /**
     * Set to true only when the GroupManager plugin is found; CheckPerm then uses groupManager
     * instead of Bukkit permissions.
     */
    Boolean GM = false;
    private GroupManager groupManager;

    @Override
    public void onEnable() {
        this.saveDefaultConfig();
        kick_player = this.getConfig().getString("kick_player");
        kick_guest = this.getConfig().getString("kick_guest");
        kick_full_player = this.getConfig().getString("kick_full_player");
        kick_full_vip = this.getConfig().getString("kick_full_vip");
        kick_whitelist = this.getConfig().getString("kick_whitelist");
        log.info("Slot_Manager has been enabled.");
        // This lookup has to finish before registerEvents, since a login checked earlier would
        // reach CheckPerm with GM still false.
        Plugin GManager = getServer().getPluginManager().getPlugin("GroupManager");
        if (GManager != null) {
            GM = true;
            groupManager = (GroupManager) GManager;
            log.info("Slot_Manager found GroupManager...");
            log.info("Slot_Manager - Why would you do that!?.");
        }
        getServer().getPluginManager()
                .registerEvents(this, this);
    }

    @Override
    public void onDisable() {
        log.info("Slot_Manager has been disabled.");
    }

    /**
     * HIGHEST priority lets the result set here replace results from lower-priority listeners,
     * including ALLOWED after another plugin refused the login.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void Login(PlayerLoginEvent event) {

        Player player = event.getPlayer();

        if (player.isBanned()) {
            event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
            return;
        } else if (getServer().getIPBans().contains(event.getAddress().getHostAddress())) {
            event.setResult(PlayerLoginEvent.Result.KICK_BANNED);
            return;
        }
        // Operators get in even when the whitelist is on and they are not on it.
        if (getServer().hasWhitelist() == true) {
            if (getServer().getWhitelistedPlayers().contains(player) == false) {
                if (player.isOp() == false) {
                    event.setResult(PlayerLoginEvent.Result.KICK_WHITELIST);
                    event.setKickMessage(kick_whitelist);
                    return;
                }
            }
        }
        // Example: with 19 of 20 slots taken the player is let in; at 20 of 20 only a VIP can get
        // in.
        if (getServer().getOnlinePlayers().length < getServer().getMaxPlayers()) {
            event.setResult(PlayerLoginEvent.Result.ALLOWED);
            return;
        } else {
            if (this.CheckPerm(player, "slot_manager.vip")) {
                Player[] online = getServer().getOnlinePlayers();
                int vips = 0;
                int players = 0;

                // Make room for the VIP: kick a guest first, otherwise a non-VIP player
                for (int i = 0; i < online.length; i++) {
                    if (this.CheckPerm(online[i], "slot_manager.player") == false) {
                        online[i].kickPlayer(kick_guest);
                        event.setResult(PlayerLoginEvent.Result.ALLOWED);
                        return;
                    } else {
                        players += 1;
                        // The non-VIP search runs only after every online player has proved to
                        // hold slot_manager.player.
                        if (players == online.length) {
                            for (int j = 0; j < online.length; j++) {
                                if (this.CheckPerm(online[j], "slot_manager.vip") == false) {
                                    online[j].kickPlayer(kick_player);
                                    event.setResult(PlayerLoginEvent.Result.ALLOWED);
                                    return;
                                } else {
                                    vips += 1;
                                    // Every online player is a VIP, so nobody is kicked and the
                                    // newcomer is refused. Example: 20 of 20 online VIPs gives
                                    // vips == 20.
                                    if (vips == online.length) {
                                        event.setResult(PlayerLoginEvent.Result.KICK_FULL);
                                        event.setKickMessage(kick_full_vip);
                                        return;
                                    }
                                }
                            }
                            return;
                        }
                    }
                }
                // Reached when the loop finishes without a return, which leaves the event result
                // as it was.
                return;
            }
            // A player without slot_manager.vip is refused when the server is full and gets the
            // full-server message.
            event.setResult(PlayerLoginEvent.Result.KICK_FULL);
            event.setKickMessage(kick_full_player);
            return;
        }
    }

    private boolean CheckPerm(Player player, String perm) {
        if (GM) {
            final AnjoPermissionsHandler handler = groupManager.getWorldsHolder().getWorldPermissions(player);
        // A null handler counts as missing permission, so under GroupManager such a player is
        // treated as a guest and is the first one kicked.
        if (handler == null)
            return false;
        return handler.has(player, perm);
        } else {
            if (player.hasPermission(perm)) {
               return true;
             } else {
               return false;
             }
        }
    }

}
