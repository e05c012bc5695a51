// Stand-in for the Minecraft server that loads this plug-in: one world, players made by console
// lines, and their commands. It does the host's part for a run without a real server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Console lines: "player NAME X Y Z [PERMISSION ...]" puts a player in "world";
 * "NAME /command args" is that player typing the line; "/command args" runs it as the console.
 */
public final class StandInServer implements PluginManager, ConsoleCommandSender {

    final World world = () -> "world";
    final Map<String, PluginCommand> commands = new HashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final JavaPlugin plugin;

    /** Loads the plug-in that plugin.yml names, gives it its commands and enables it. */
    public StandInServer() throws ReflectiveOperationException {
        Bukkit.server = this;
        Map<String, Object> description = new Yaml().load(StandInServer.class.getResourceAsStream("/plugin.yml"));
        for (Object name : ((Map<?, ?>) description.get("commands")).keySet()) {
            commands.put((String) name, new PluginCommand());
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        StandInServer server = new StandInServer();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = console.readLine(); line != null; line = console.readLine()) {
            try {
                server.run(line);
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    /** Takes one console line. */
    public void run(String line) throws ReflectiveOperationException {
        line = line.trim();
        String[] words = line.split(" +");
        if (words[0].equals("player")) {
            Location location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
            players.put(words[1], new StandInPlayer(words[1], location, List.of(words).subList(5, words.length)));
        } else if (words[0].startsWith("/")) {
            dispatch(this, "CONSOLE", line);
        } else if (!players.containsKey(words[0])) {
            System.out.println("No player " + words[0] + "; add one with: player NAME X Y Z [PERMISSION ...]");
        } else {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(players.get(words[0]), line.substring(words[0].length()).trim());
            callEvent(event);
            if (!event.isCancelled()) {
                dispatch(event.getPlayer(), words[0], event.getMessage());
            }
        }
    }

    private void dispatch(CommandSender sender, String name, String message) {
        String[] words = message.substring(1).split(" ");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            System.out.println(name + " ran " + message);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    @Override
    public void callEvent(PlayerCommandPreprocessEvent event) throws ReflectiveOperationException {
        for (Listener listener : listeners) {
            // Only public methods are found here, whereas Bukkit also registers private
            // @EventHandler methods.
            for (Method method : listener.getClass().getMethods()) {
                EventHandler handler = method.getAnnotation(EventHandler.class);
                // Handlers run in the order found, with priority ignored; Bukkit calls them from
                // LOWEST to MONITOR priority.
                if (handler != null && method.getParameterTypes()[0].isInstance(event) && !(handler.ignoreCancelled() && event.isCancelled())) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    @Override
    public void sendMessage(String message) {
        System.out.println(message);
    }

    @Override
    public boolean hasPermission(String permission) {
        return true;
    }

    private record StandInPlayer(String name, Location location, List<String> permissions) implements Player {

        @Override
        public Location getLocation() {
            return location;
        }

        @Override
        public boolean hasPermission(String permission) {
            return permissions.stream().anyMatch(permission::equalsIgnoreCase);
        }

        @Override
        public void sendMessage(String message) {
            System.out.println("[" + name + "] " + message);
        }
    }
}
