package me.cNq.regionCommands.core;

import java.util.ArrayList;

import me.cNq.regionCommands.enums.RegionCommandType;
import me.cNq.regionCommands.main.Main;

import org.bukkit.entity.Player;

public class CommandManager {

	private static ArrayList<RegionCommand> commands;

	/**
	 * Replaces the list with what the config holds, so Main.instance.config must already be set.
	 */
	public static void init() {
		commands = Main.instance.config.getCommands();
	}

	/**
	 * @return the restricted RegionCommand matching cmd whose radius the player is outside of, or null if the command may be executed here
	 */
	public static RegionCommand canPerformCommand(Player p, String cmd) {
		// The first match in list order wins. Both types ignore case, and another world is out of range.
		for (RegionCommand command : commands) {
			// An unreadable location restricts nothing.
			if (command.getLoc() == null)
				continue;
			boolean outside = command.getLoc().getWorld() != p.getLocation().getWorld() || command.getLoc().distance(p.getLocation()) > command.getRange();
			if (command.getType() == RegionCommandType.STARTS_WITH) {
				if (cmd.toLowerCase().startsWith(command.getCommand().toLowerCase()) && outside) {
					return command;
				}
			} else if (command.getType() == RegionCommandType.EQUALS_IGNORE_CASE) {
				if (command.getCommand().equalsIgnoreCase(cmd) && outside) {
					return command;
				}
			}
		}
		return null;
	}

	public static void addCommand(Player p, String name, RegionCommandType type, int range) {
		// The block location snaps the centre to whole coordinates, e.g. x 10.7 becomes 10.0. The
		// current standard message is stored with the command.
		RegionCommand cmd = new RegionCommand(name, type, p.getLocation().getBlock().getLocation(), range, Main.instance.config.getStandardMessage());
		commands.add(cmd);
		Main.instance.config.addCommand(cmd);
	}

	public static RegionCommand getCommand(String name) {
		for (RegionCommand command : commands) {
			if (command.getCommand().equalsIgnoreCase(name)) {
				return command;
			}
		}
		return null;
	}

	public static void removeCommand(RegionCommand command) {
		commands.remove(command);
		Main.instance.config.removeCommand(command);
	}

	/**
	 * Returns the live list, not a copy.
	 */
	public static ArrayList<RegionCommand> getCommands() {
		return commands;
	}

}
