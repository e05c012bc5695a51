package me.cNq.regionCommands.core;

import me.cNq.regionCommands.enums.RegionCommandType;

import org.bukkit.Location;

/**
 * A restricted command: outside range blocks of loc, a command matching it by type is stopped
 * and the player gets message.
 */
public class RegionCommand {

	private String command;
	private RegionCommandType type;
	private Location loc;
	private int range;
	private String message;

	public RegionCommand(String command, RegionCommandType type, Location loc, int range, String message) {
		this.command = command;
		this.type = type;
		this.loc = loc;
		this.range = range;
		this.message = message;
	}

	public String getCommand() {
		return command;
	}

	public RegionCommandType getType() {
		return type;
	}

	public Location getLoc() {
		return loc;
	}

	public int getRange() {
		return range;
	}

	public String getMessage() {
		return message;
	}

}
