/*
 * Reads and writes config.yml, where restricted commands are stored under commands.<name> with
 * type, loc, range and customMessage fields. load must run before any other method, because it
 * creates cfg. It also fills in missing defaults, saves the file and sets Main.prefix. Every
 * setter writes the file to disk at once.
 */
package me.cNq.regionCommands.config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import me.cNq.regionCommands.core.RegionCommand;
import me.cNq.regionCommands.enums.RegionCommandType;
import me.cNq.regionCommands.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private FileConfiguration cfg;
	/**
	 * The path is resolved against the JVM working directory (user.dir), so it reaches the
	 * server's plugins folder only when the server starts from its root.
	 */
	private File cfgFile = new File(System.getProperty("user.dir") + "/plugins/RegionCommands/config.yml");

	public void load() {
		File path = new File(System.getProperty("user.dir") + "/plugins/RegionCommands");
		if (!path.exists()) {
			path.mkdirs();
		}
		if (!cfgFile.exists()) {
			try {
				cfgFile.createNewFile();
				cfg = YamlConfiguration.loadConfiguration(cfgFile);
			} catch (IOException e) {
				// Falling back to an empty configuration keeps cfg non-null, so the defaults and
				// getters below still work.
				System.out.println("Error: Couldnt create config.yml");
				cfg = new YamlConfiguration();
			}
		} else {
			cfg = YamlConfiguration.loadConfiguration(cfgFile);
		}
		loadStandartConfig();
		// The prefix is read after the defaults are added, and & becomes the § color code, e.g.
		// &8[ becomes §8[.
		Main.prefix = cfg.getString("prefix").replace("&", "§");
	}

	public void loadStandartConfig() {
		// With copyDefaults on, the next save writes any missing default keys into the file and
		// keeps values already set.
		cfg.options().copyDefaults(true);
		cfg.addDefault("prefix", "&8[&bRegionCommands&8] &7");
		cfg.addDefault("standardMessage", "&cYou can't execute this command here.");
		cfg.addDefault("bypassPermActivated", true);
		saveConfig();
	}

	public String getStandardMessage() {
		return cfg.getString("standardMessage").replace("&", "§");
	}

	public boolean isBypassPermActivated() {
		return cfg.getBoolean("bypassPermActivated");
	}

	public ArrayList<RegionCommand> getCommands() {
		ArrayList<RegionCommand> commands = new ArrayList<>();
		if (cfg.getConfigurationSection("commands") == null)
			return commands;
		// getKeys(false) returns only the direct children, which is one key per stored command.
		for (String cmd : cfg.getConfigurationSection("commands").getKeys(false)) {
			String path = "commands." + cmd + ".";
			String name = cmd.replace("_", " ");
			// The stored value must be an exact enum constant name, as written by addCommand.
			RegionCommandType type = RegionCommandType.valueOf(cfg.getString(path + "type"));
			// A location that can't be read comes back as null, and CommandManager skips such
			// entries.
			Location loc = getLocation(path + "loc");
			int range = cfg.getInt(path + "range");
			String message = cfg.getString(path + "customMessage");
			commands.add(new RegionCommand(name, type, loc, range, message));
		}
		return commands;
	}

	public void addCommand(RegionCommand cmd) {
		// Spaces become underscores in the key, so warp spawn is stored as commands.warp_spawn;
		// getCommands reverses this mapping.
		String cmdStr = cmd.getCommand().replace(" ", "_");
		cfg.set("commands." + cmdStr + ".type", cmd.getType().name());
		setLocation("commands." + cmdStr + ".loc", cmd.getLoc());
		cfg.set("commands." + cmdStr + ".range", cmd.getRange());
		cfg.set("commands." + cmdStr + ".customMessage", cmd.getMessage());
		saveConfig();
	}

	public void removeCommand(RegionCommand cmd) {
		String cmdStr = cmd.getCommand().replace(" ", "_");
		cfg.set("commands." + cmdStr + ".type", null);
		removeLocation("commands." + cmdStr + ".loc");
		cfg.set("commands." + cmdStr + ".range", null);
		cfg.set("commands." + cmdStr + ".customMessage", null);
		cfg.set("commands." + cmdStr + ".loc", null);
		// Clearing the parent key last removes the emptied section, so getCommands no longer lists
		// the command.
		cfg.set("commands." + cmdStr, null);
		saveConfig();
	}

	public void setLocation(String name, Location loc) {
		cfg.set(name + ".world", loc.getWorld().getName());
		cfg.set(name + ".x", loc.getX());
		cfg.set(name + ".y", loc.getY());
		cfg.set(name + ".z", loc.getZ());
		cfg.set(name + ".yaw", loc.getYaw());
		cfg.set(name + ".pitch", loc.getPitch());
		saveConfig();
	}

	/**
	 * Any exception while reading turns the result into null instead of being thrown.
	 */
	public Location getLocation(String name) {
		try {
			World w = Bukkit.getWorld(cfg.getString(name + ".world"));
			double x = cfg.getDouble(name + ".x");
			double y = cfg.getDouble(name + ".y");
			double z = cfg.getDouble(name + ".z");
			Location loc = new Location(w, x, y, z);
			loc.setPitch(cfg.getInt(name + ".pitch"));
			loc.setYaw(cfg.getInt(name + ".yaw"));
			return loc;
		} catch (Exception ex) {
			return null;
		}
	}

	public void removeLocation(String name) {
		cfg.set(name + ".world", null);
		cfg.set(name + ".x", null);
		cfg.set(name + ".y", null);
		cfg.set(name + ".z", null);
		cfg.set(name + ".yaw", null);
		cfg.set(name + ".pitch", null);
		saveConfig();
	}

	/**
	 * Failures are only printed, so callers can't tell whether the file was written.
	 */
	private void saveConfig() {
		try {
			cfg.save(cfgFile);
		} catch (IOException e) {
			System.out.println("Error: Couldnt save the config.yml");
		}
	}

}
