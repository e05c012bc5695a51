// Stand-in for the server API; a real server provides it.
package org.bukkit.command;

/** A command that plugin.yml declares; it runs through the executor that the plug-in sets. */
public final class PluginCommand extends Command {

    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
