/*
 * Handles the remove command for players with the admin permission. The single argument, with
 * underscores turned into spaces, is matched case-insensitively by CommandManager.getCommand. A
 * match is dropped from both the in-memory list and the config file.
 */
package me.cNq.regionCommands.commands;

import me.cNq.regionCommands.core.CommandManager;
import me.cNq.regionCommands.core.Permissions;
import me.cNq.regionCommands.core.RegionCommand;
import me.cNq.regionCommands.main.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class RemoveCommandCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String cmdLabel, String[] args) {
		if (s instanceof Player) {
			Player p = (Player) s;
			if (p.hasPermission(Permissions.ADMIN_PERMS)) {
				if (args.length == 1) {
					String name = args[0];
					RegionCommand command = CommandManager.getCommand(name.replace("_", " "));
					if (command != null) {
						CommandManager.removeCommand(command);
						p.sendMessage(Main.prefix + "§7The restricted command §c" + name + "§7 has been §cdeleted§7.");
					} else {
						p.sendMessage(Main.prefix + "§cRestricted command not found.");
					}
				} else {
					p.sendMessage(Main.prefix + "§7Syntax: §a/removecmd <Command>");
				}
			}
		}
		// True is returned on every path, so non-players and unpermitted players get no reply and
		// Bukkit prints no usage.
		return true;
	}

}
