// Stand-in: not the real Bukkit API.
package org.bukkit.event.player;

import java.net.InetAddress;
import org.bukkit.entity.Player;

public class PlayerLoginEvent {

    /**
     * Bukkit's enum also has KICK_OTHER, which this stub lacks.
     */
    public enum Result { ALLOWED, KICK_FULL, KICK_BANNED, KICK_WHITELIST }

    Player player;
    InetAddress address;
    Result result = Result.ALLOWED;
    String message = "";

    public PlayerLoginEvent(Player player, InetAddress address) {
        this.player = player;
        this.address = address;
    }

    public Player getPlayer() { return player; }
    public InetAddress getAddress() { return address; }
    public Result getResult() { return result; }
    public void setResult(Result result) { this.result = result; }
    public String getKickMessage() { return message; }
    public void setKickMessage(String message) { this.message = message; }
}
