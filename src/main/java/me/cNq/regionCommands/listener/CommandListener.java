/*
 * Checks each command a player types before it runs, and cancels it when CommandManager reports a
 * matching RegionCommand, sending that entry's message instead. When the config enables bypassing,
 * players holding the bypass permission skip the check entirely.
 */
package me.cNq.regionCommands.listener;

import me.cNq.regionCommands.core.CommandManager;
import me.cNq.regionCommands.core.Permissions;
import me.cNq.regionCommands.core.RegionCommand;
import me.cNq.regionCommands.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandListener implements Listener {

    /**
     * HIGHEST runs after lower priorities, and ignoreCancelled false means this still runs on
     * events another listener already cancelled.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = false)
    public void onCommand(PlayerCommandPreprocessEvent e) {
        Player p = e.getPlayer();

        if (Main.instance.config.isBypassPermActivated() && p.hasPermission(Permissions.BYPASS_PERMS))
            return;

        // Drops every slash, not only the leading one, so "/tp a/b" becomes "tp ab".
        String cmd = e.getMessage().replace("/", "");

        // A null result means no entry blocks this command.
        RegionCommand command = CommandManager.canPerformCommand(p, cmd);

        if (command != null) {
            e.setCancelled(true);
            p.sendMessage(command.getMessage());
        }
    }
}
