// Stand-in for the server API; a real server provides it.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    /** @return the command that plugin.yml declares under this name, or null */
    public PluginCommand getCommand(String name) {
        return Bukkit.getPluginCommand(name);
    }
}
