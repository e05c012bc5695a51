/*
 * Each test starts StandInServer in a new temporary folder, feeds it console lines (player
 * definitions, then lines those players or the console type), stops it, and then checks the
 * captured console text and the plug-in's config.yml. Players print what they are sent as "[name]
 * text", and a command that no plug-in handles prints "name ran /line". So a stopped command shows
 * as the plug-in's message with no "ran" line. server() swaps System.out and sets user.dir for the
 * whole process, so its calls must not overlap.
 */
package me.cNq.regionCommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.StandInServer;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Drives the plug-in as the stand-in server loads it from plugin.yml, each test in a new server folder. */
class RegionCommandsTest {

    /**
     * The admin stands at 10.7, 64, -3.2, whose block corner is 10, 64, -4 (the floor of -3.2 is
     * -4); addcmd stores that corner, as addcmdStoresTheRestrictionAtTheBlock checks.
     */
    private static final String ADMIN = "player admin 10.7 64 -3.2 regionCommands.admin";
    /**
     * Steve has no permissions and stands about 90 blocks from that corner (sqrt(90² + 4²) ≈
     * 90.1), outside every radius of 10 used here.
     */
    private static final String FAR = "player steve 100 64 0";
    /**
     * What a stopped player sees: the default standardMessage with & turned into §.
     */
    private static final String STOPPED = "[steve] §cYou can't execute this command here.";
    /**
     * The admin's reply prefix: the default prefix &8[&bRegionCommands&8] &7 with & turned into §,
     * as printed before each reply.
     */
    private static final String REPLY = "[admin] §8[§bRegionCommands§8] §7";

    @TempDir
    Path folder;

    /** Starts the server in the folder, takes the console lines, stops it; returns what it printed. */
    private String server(String... lines) throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // configFile() resolves against this folder, which is new for each test; only the restart
        // test calls server() twice on one folder, so only its config carries over.
        System.setProperty("user.dir", folder.toString());
        // Autoflush and UTF-8 keep the § colour codes intact in the captured text.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            // The constructor loads plugin.yml's main class and runs onEnable, so defaults are in
            // place before any line runs.
            StandInServer server = new StandInServer();
            for (String line : lines) {
                server.run(line);
            }
            // onDisable runs here, before any test reads config.yml.
            server.stop();
        } finally {
            // Restored in finally so a failing line does not leave System.out captured for later
            // tests.
            System.setOut(stdout);
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private Path configFile() {
        return folder.resolve("plugins/RegionCommands/config.yml");
    }

    private YamlConfiguration config() {
        return YamlConfiguration.loadConfiguration(configFile().toFile());
    }

    private void editConfig(String from, String to) throws Exception {
        String text = Files.readString(configFile(), StandardCharsets.UTF_8);
        // Fails when the YAML dumper writes the key differently, instead of silently editing
        // nothing.
        assertTrue(text.contains(from), text);
        Files.writeString(configFile(), text.replace(from, to), StandardCharsets.UTF_8);
    }

    /**
     * Counts matching lines, not occurrences within a line.
     */
    private static long count(String out, String text) {
        return out.lines().filter(line -> line.contains(text)).count();
    }

    @Test
    void enableWritesDefaultsAndRegistersBothCommands() throws Exception {
        // One argument to addcmd and none to removecmd each give that command's syntax line,
        // showing both executors are set.
        String out = server(ADMIN, "admin /addcmd warp", "admin /removecmd");
        assertTrue(out.contains(REPLY + "§7Syntax: §a/addcmd <Command> <Type> <Radius>"), out);
        assertTrue(out.contains(REPLY + "§7Syntax: §a/removecmd <Command>"), out);
        YamlConfiguration cfg = config();
        assertEquals("&8[&bRegionCommands&8] &7", cfg.getString("prefix"));
        assertEquals("&cYou can't execute this command here.", cfg.getString("standardMessage"));
        assertTrue(cfg.getBoolean("bypassPermActivated"));
    }

    @Test
    void addcmdStoresTheRestrictionAtTheBlock() throws Exception {
        // The type word start is stored as STARTS_WITH, and the location as the admin's block
        // corner, not 10.7 / -3.2.
        String out = server(ADMIN, "admin /addcmd warp_home start 10");
        assertTrue(out.contains(REPLY + "§7Successfully restricted the command §awarp_home§7."), out);
        YamlConfiguration cfg = config();
        assertEquals("STARTS_WITH", cfg.getString("commands.warp_home.type"));
        assertEquals("world", cfg.getString("commands.warp_home.loc.world"));
        assertEquals(10.0, cfg.getDouble("commands.warp_home.loc.x"));
        assertEquals(64.0, cfg.getDouble("commands.warp_home.loc.y"));
        assertEquals(-4.0, cfg.getDouble("commands.warp_home.loc.z"));
        assertEquals(10, cfg.getInt("commands.warp_home.range"));
        // Unlike standardMessage, the stored customMessage already has & turned into §.
        assertEquals("§cYou can't execute this command here.", cfg.getString("commands.warp_home.customMessage"));
    }

    @Test
    void addcmdRefusesBadArgumentsAndSenders() throws Exception {
        // Bad type near, radius 0 and radius abc come from the admin; steve lacks
        // regionCommands.admin; the bare /addcmd line runs as the console.
        String out = server(ADMIN, FAR, "admin /addcmd warp near 5", "admin /addcmd warp start 0",
                "admin /addcmd warp start abc", "steve /addcmd warp start 5", "/addcmd warp start 5");
        assertTrue(out.contains(REPLY + "§aType: §astart"), out);
        assertEquals(2, count(out, "Radius must be larger than 0."), out);
        // Only the banner and the admin's replies: the player without permission and the console get none.
        assertEquals(4, out.lines().filter(line -> !line.startsWith("[admin] ")).count(), out);
        // No attempt stored a restriction, so no commands section exists.
        assertNull(config().getConfigurationSection("commands"));
    }

    @Test
    void removecmdLiftsTheRestrictionInAnyCase() throws Exception {
        // removecmd matches warp_home ignoring case and echoes the name as typed; afterwards
        // steve's far /warp home runs, and the second removecmd finds nothing.
        String out = server(ADMIN, FAR, "admin /addcmd warp_home start 10", "admin /removecmd WARP_Home",
                "steve /warp home", "admin /removecmd warp_home");
        assertTrue(out.contains("The restricted command §cWARP_Home§7 has been §cdeleted§7."), out);
        assertTrue(out.contains("steve ran /warp home"), out);
        assertTrue(out.contains(REPLY + "§cRestricted command not found."), out);
        // Removing the last restriction leaves commands as an empty section, not a missing one.
        assertEquals(0, config().getConfigurationSection("commands").getKeys(false).size());
    }

    @Test
    void restrictionStopsCommandsOutsideTheRadiusOnly() throws Exception {
        // Trace: near at 15, 64, 0 is sqrt(5² + 4²) ≈ 6.4 blocks from 10, 64, -4, inside radius
        // 10; steve at about 90 is outside; vip holds regionCommands.bypass.
        String out = server(ADMIN, FAR, "player near 15 64 0", "player vip 100 64 0 regionCommands.bypass",
                "admin /addcmd warp_home start 10", "admin /addcmd spawn equal 10",
                "steve /warp home now", "steve /WARP home", "near /warp home now", "steve /SPAWN", "steve /spawn now", "vip /warp home");
        // Stopped: steve's /warp home now and /WARP home (STARTS_WITH, case ignored, the
        // underscore matching the space) and /SPAWN (EQUAL, case ignored); /spawn now is not
        // equal, so it runs.
        assertEquals(3, count(out, STOPPED), out);
        assertFalse(out.contains("steve ran /warp") || out.contains("steve ran /SPAWN"), out);
        assertTrue(out.contains("near ran /warp home now"), out);
        assertTrue(out.contains("steve ran /spawn now"), out);
        assertTrue(out.contains("vip ran /warp home"), out);
    }

    @Test
    void restrictionsAndConfigEditsHoldAfterARestart() throws Exception {
        // The first run writes the restriction; the edits below change the file between runs.
        server(ADMIN, "admin /addcmd warp_home start 10");
        editConfig("customMessage: §cYou can't execute this command here.", "customMessage: §cNot here!");
        editConfig("prefix: '&8[&bRegionCommands&8] &7'", "prefix: '&1[RC] '");
        // With the bypass switched off, vip is stopped too despite holding the permission.
        editConfig("bypassPermActivated: true", "bypassPermActivated: false");
        // Renames the stored world to one this server lacks; steve is still stopped afterwards.
        editConfig("world: world", "world: nether");
        String out = server(ADMIN, FAR, "player vip 100 64 0 regionCommands.bypass",
                "steve /warp home", "vip /warp home", "admin /removecmd nothing");
        // The custom message comes from the edited file, so the edits take effect on the next
        // enable.
        assertTrue(out.contains("[steve] §cNot here!"), out);
        assertTrue(out.contains("[vip] §cNot here!"), out);
        // The edited prefix &1[RC] shows as §1[RC] in the reply.
        assertTrue(out.contains("[admin] §1[RC] §cRestricted command not found."), out);
    }
}
