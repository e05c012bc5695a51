// Stand-in for the server API; a real server provides it.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    static StandInServer server;

    /** @return the world of that name, or null: the server has only "world" */
    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server;
    }

    public static PluginManager getPluginManager() {
        return server;
    }

    public static PluginCommand getPluginCommand(String name) {
        return server.commands.get(name);
    }
}
