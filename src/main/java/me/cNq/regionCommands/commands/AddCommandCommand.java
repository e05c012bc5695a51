/*
 * Handles the add command for restricting a command to an area. Only players with the admin
 * permission get a response. The three arguments are the command name, a type word mapped to
 * RegionCommandType and a radius. A valid entry is passed to CommandManager.addCommand, which
 * records it around the player's current block.
 */
package me.cNq.regionCommands.commands;

import me.cNq.regionCommands.core.CommandManager;
import me.cNq.regionCommands.core.Permissions;
import me.cNq.regionCommands.enums.RegionCommandType;
import me.cNq.regionCommands.main.Main;
import me.cNq.regionCommands.utilitis.Utils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddCommandCommand implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String cmdLabel, String[] args) {
		if (s instanceof Player) {
			Player p = (Player) s;
			if (p.hasPermission(Permissions.ADMIN_PERMS)) {
				// Any argument count other than three prints the full syntax help instead.
				if (args.length == 3) {
					String name = args[0];
					String type = args[1];
					int range = Utils.getPositiveInt(args[2]);
					RegionCommandType realType = null;
					// Only start and equal, in any letter case, are accepted; any other word
					// prints the type help and returns before the radius is looked at.
					if (type.equalsIgnoreCase("start")) {
						realType = RegionCommandType.STARTS_WITH;
					} else if (type.equalsIgnoreCase("equal")) {
						realType = RegionCommandType.EQUALS_IGNORE_CASE;
					} else {
						p.sendMessage(Main.prefix + "§aType: §astart §7- Test only if the command starts with your word. (recommended)");
						p.sendMessage(Main.prefix + "       §aequal §7- Test if the command is exactly your word. (Ignore case)");
						return true;
					}
					// The type is checked before the radius, so the arguments kick start 0 produce
					// the radius error.
					if (range > 0) {
						// Underscores let a multi-word command fit in one argument, so warp_spawn
						// is stored as warp spawn; the confirmation still shows the raw argument.
						CommandManager.addCommand(p, name.replace("_", " "), realType, range);
						p.sendMessage(Main.prefix + "§7Successfully restricted the command §a" + name + "§7.\nType: §a" + type.toUpperCase() + "§7, radius: §a" + range);
					} else {
						p.sendMessage(Main.prefix + "§cRadius must be larger than 0.");
					}
				} else {
					p.sendMessage(Main.prefix + "§7Syntax: §a/addcmd <Command> <Type> <Radius>");
					p.sendMessage(Main.prefix + "§aCommand: §7The command that become restricted. (Underscores become spaces.)");
					p.sendMessage(Main.prefix + "§aType: §astart §7- Test only if the command starts with your word. (recommended)");
					p.sendMessage(Main.prefix + "       §aequal §7- Test if the command is exactly your word. (Ignore case)");
					p.sendMessage(Main.prefix + "§aRadius: §7The radius in which the command can be executed.");
				}
			}
		}

		// Returning true on every path stops Bukkit from printing usage text, and it leaves
		// non-players and players without permission with no reply.
		return true;
	}

}
