/*
 * Serves as the plugin entry point. On enable it publishes itself through the static instance,
 * loads Config, registers the addcmd and removecmd executors and the command listener, initializes
 * CommandManager, and prints a console banner. CommandListener reads settings through
 * Main.instance.config, so both must be set before any command event arrives.
 */
package me.cNq.regionCommands.main;

import me.cNq.regionCommands.commands.AddCommandCommand;
import me.cNq.regionCommands.commands.RemoveCommandCommand;
import me.cNq.regionCommands.config.Config;
import me.cNq.regionCommands.core.CommandManager;
import me.cNq.regionCommands.listener.CommandListener;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    public static Main instance;
    public static String prefix;

    public Config config;

    @Override
    public void onEnable() {
        // Set before anything else so code reaching Main.instance during startup finds this
        // plugin.
        instance = this;

        this.config = new Config();
        config.load();

        registerCommands();
        registerListener();

        CommandManager.init();


        Bukkit.getConsoleSender().sendMessage("§8#############################");
        Bukkit.getConsoleSender().sendMessage("§8#   §6RegionCommands by Zed   §8#");
        Bukkit.getConsoleSender().sendMessage("§8#      §6Done loading...      §8#");
        Bukkit.getConsoleSender().sendMessage("§8#############################");

    }

    @Override
    public void onDisable() {

    }

    private void registerCommands() {
        // getCommand returns null for a command missing from plugin.yml, which would throw here
        // and abort enabling.
        getCommand("addcmd").setExecutor(new AddCommandCommand());
        getCommand("removecmd").setExecutor(new RemoveCommandCommand());
    }

    private void registerListener() {
        PluginManager pm = Bukkit.getPluginManager();

        pm.registerEvents(new CommandListener(), this);
    }

}
