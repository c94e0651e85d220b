// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Server;
import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class JavaPlugin {
	private static JavaPlugin enabled;
	private Server server;
	private File dataFolder;
	private YamlConfiguration config;

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) { return clazz.cast(enabled); }
	public void init(Server server, File dataFolder) { enabled = this; this.server = server; this.dataFolder = dataFolder; }
	public Server getServer() { return server; }
	public File getDataFolder() { return dataFolder; }
	/**
	 * Null until reloadConfig runs, whereas Bukkit loads config.yml on the first call.
	 */
	public YamlConfiguration getConfig() { return config; }
	public void reloadConfig() { config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml")); }

	public void saveConfig() {
		try {
			config.save(new File(dataFolder, "config.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public abstract void onEnable();
	public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
