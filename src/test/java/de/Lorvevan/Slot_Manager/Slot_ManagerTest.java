/*
 * Runs the plugin through the stub Server and compares the lines it prints for each login. Before
 * every test the config file is rewritten with one-letter kick messages, and after it the file is
 * deleted. A test that deletes the file first sees the bundled defaults instead.
 */
package de.Lorvevan.Slot_Manager;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Server;
import org.junit.*;

public class Slot_ManagerTest {

    static final File CONFIG = new File("plugins/Slot_Manager/config.yml");

    /**
     * Runs one whole server session and returns what it printed. The args words turn on stub
     * plugins such as GroupManager, and each entry in lines is one console command.
     */
    static String run(String args, String... lines) throws Exception {
        var console = System.out;
        var out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(args.split(" "));
        System.setOut(console);
        return out.toString();
    }

    @Before
    public void config() throws Exception {
        CONFIG.getParentFile().mkdirs();
        // Short, distinct messages show which config key the plugin used for each kick.
        Files.writeString(CONFIG.toPath(), "kick_player: P\nkick_guest: G\nkick_full_player: F\nkick_full_vip: V\nkick_whitelist: W");
    }

    @After
    public void clean() { CONFIG.delete(); }

    @Test
    public void enableWritesTheDefaultConfigAndReadsIt() throws Exception {
        CONFIG.delete();
        assertEquals("a: KICK_FULL The Server is full!\n", run("", "max 0", "login a ::1"));
        config();
        assertEquals("a: KICK_FULL F\n", run("", "max 0", "login a ::1"));
    }

    @Test
    public void bansAndWhitelistStillApply() throws Exception {
        assertEquals("b: KICK_BANNED\nc: KICK_BANNED\nd: KICK_WHITELIST W\no: ALLOWED\nl: ALLOWED\n",
                run("", "banip 1.2.3.9", "login b ::1 banned", "login c 1.2.3.9", "whitelist l",
                        "login d ::1", "login o ::1 op", "login l ::1"));
    }

    @Test
    public void aFullServerMakesRoomForVips() throws Exception {
        String vip = " ::1 slot_manager.vip slot_manager.player";
        // With max 3, v, m and g fill the server and n, a plain player, is refused. Then w, a VIP,
        // makes the guest g leave, and y makes m leave. Last, x finds only VIPs online and is
        // refused.
        assertEquals("v: ALLOWED\nm: ALLOWED\ng: ALLOWED\nn: KICK_FULL F\ng kicked: G\nw: ALLOWED\nm kicked: P\n"
                + "y: ALLOWED\nx: KICK_FULL V\n", run("", "max 3", "login v" + vip, "login m ::1 slot_manager.player",
                        "login g ::1", "login n ::1 slot_manager.player", "login w" + vip, "login y" + vip, "login x" + vip));
    }

    @Test
    public void groupManagerGivesTheNodes() throws Exception {
        assertEquals("g: ALLOWED\ng kicked: G\nv: ALLOWED\n",
                run("GroupManager", "max 1", "login g ::1", "login v ::1 slot_manager.vip"));
    }
}
