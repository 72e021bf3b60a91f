// Stand-in: not the real Bukkit server. Loads the plugin and plays console lines to it.
package org.bukkit;

import java.io.File;
import java.net.InetAddress;
import java.util.*;
import org.anjocaido.groupmanager.GroupManager;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    PluginManager pluginManager = new PluginManager();
    Set<String> ipBans = new HashSet<>();
    Set<Player> whitelist = new HashSet<>();
    List<Player> online = new ArrayList<>();
    Map<String, Player> players = new HashMap<>();
    GroupManager groupManager;
    int maxPlayers = 20;

    public PluginManager getPluginManager() { return pluginManager; }
    public Set<String> getIPBans() { return ipBans; }
    /**
     * The whitelist counts as on whenever it names anyone, unlike Bukkit, where hasWhitelist
     * reports the server's whitelist setting.
     */
    public boolean hasWhitelist() { return !whitelist.isEmpty(); }
    public Set<Player> getWhitelistedPlayers() { return whitelist; }
    public Player[] getOnlinePlayers() { return online.toArray(new Player[0]); }
    public int getMaxPlayers() { return maxPlayers; }

    Player player(String name) { return players.computeIfAbsent(name, n -> new Player(n, online)); }

    void load(String name, JavaPlugin plugin) {
        plugin.server = this;
        plugin.dataFolder = new File("plugins", name);
        pluginManager.plugins.put(name, plugin);
    }

    void login(String[] words) throws Exception {
        Player player = player(words[1]);
        for (int i = 3; i < words.length; i++)
            if (words[i].equals("op"))
                player.op = true;
            else if (words[i].equals("banned"))
                player.banned = true;
            else if (groupManager != null)
                groupManager.getWorldsHolder().getWorldPermissions(player).nodes.add(List.of(player, words[i]));
            else
                player.permissions.add(words[i]);
        var event = new PlayerLoginEvent(player, InetAddress.getByName(words[2]));
        pluginManager.callEvent(event);
        System.out.println((words[1] + ": " + event.getResult() + " " + event.getKickMessage()).trim());
        if (event.getResult() == PlayerLoginEvent.Result.ALLOWED)
            online.add(player);
    }

    /**
     * Unlike Bukkit, where Server is an interface, this class runs a session. It loads
     * GroupManager if asked, then the plugin named in plugin.yml, and plays the console commands
     * max, banip, whitelist and login.
     */
    public static void main(String[] args) throws Exception {
        var server = new Server();
        if (List.of(args).contains("GroupManager"))
            server.load("GroupManager", server.groupManager = new GroupManager());
        Map<String, String> yml = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName(yml.get("main")).getConstructor().newInstance();
        server.load(yml.get("name"), plugin);
        plugin.onEnable();
        var console = new Scanner(System.in);
        while (console.hasNextLine()) {
            String[] words = console.nextLine().split(" ");
            switch (words[0]) {
                case "max" -> server.maxPlayers = Integer.parseInt(words[1]);
                case "banip" -> server.ipBans.add(words[1]);
                case "whitelist" -> server.whitelist.add(server.player(words[1]));
                case "login" -> server.login(words);
            }
        }
        plugin.onDisable();
    }
}
