/*
 * Bukkit plugin entry point that, on enable, writes the default config, attaches the command
 * executor and registers the chat, command and IP listeners only when their config flags are true,
 * then optionally runs the updater and starts metrics. It holds two YAML stores, one for command
 * history and one for player IP addresses, loaded when the plugin object is built. Listeners read
 * them through getCommandConfig and getIPConfig, change them in memory and call the matching save
 * method to write the whole file back.
 */
package us.galnolio.GalnoLio;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

import us.galnolio.GalnoLio.executors.GalnoLioCommandExecutor;
import us.galnolio.GalnoLio.listeners.PlayerChatListener;
import us.galnolio.GalnoLio.listeners.PlayerCommandEventListener;
import us.galnolio.GalnoLio.listeners.PlayerLoginListener;
import us.galnolio.GalnoLio.mcstats.Metrics;
import us.galnolio.GalnoLio.utils.Updater;

public class GalnoLio extends JavaPlugin {
	/**
	 * Paths are relative to the server's working directory, not taken from getDataFolder.
	 */
	private File IPLog = new File("plugins/GalnoLio/IPLog.yml");
	private File commandLog = new File("plugins/GalnoLio/CommandLog.yml");

	/**
	 * Loaded at construction, before onEnable runs; a missing file yields an empty configuration.
	 */
	private FileConfiguration commandLogConfig = YamlConfiguration
			.loadConfiguration(commandLog);
	private FileConfiguration IPLogConfig = YamlConfiguration
			.loadConfiguration(IPLog);

	private static final String slug = "galnolio-logging-tools";

	public void onEnable() {
		// Writes the bundled config.yml only if none exists, so the flag checks below read the
		// user's values.
		saveDefaultConfig();
		getCommand("galnolio").setExecutor(new GalnoLioCommandExecutor());
		if (getConfig().getBoolean("logCommands")) {
			getServer().getPluginManager().registerEvents(
					new PlayerCommandEventListener(this), this);
			getLogger()
					.log(
							Level.INFO,
							"[GalnoLio]Command logging is enabled!");
		}

		if (getConfig().getBoolean("logIP")) {
			getServer().getPluginManager().registerEvents(
					new PlayerLoginListener(this), this);
			getLogger().log(
					Level.INFO,
					"[GalnoLio]IP logging is enabled!");
		}
		if (getConfig().getBoolean("logChat")) {
			getServer().getPluginManager().registerEvents(
					new PlayerChatListener(), this);
			getLogger().log(
					Level.INFO,
					"[GalnoLio]Chat logging is enabled!");
		}
		if (getConfig().getBoolean("autoUpdate")) {
			// A NullPointerException from the updater is reported as no update found and does not
			// stop enabling.
			try {
				new Updater(this, slug, this.getFile(), Updater.UpdateType.DEFAULT,
						true);
			} catch (NullPointerException e) {
				getLogger().log(Level.INFO, "[GalnoLio]No update found!");
			}
		}
		try {
		    Metrics metrics = new Metrics(this);
		    metrics.start();
		} catch (IOException e) {
			
		}

	}

	public void onDisable() {
		
	}

	/**
	 * Makes sure both log files exist in the data folder by creating empty ones and passing them
	 * through a load and a save.
	 */
	public void saveCustomConfig() {
		getConfig();
		File IPLog = new File(this.getDataFolder(), "IPLog.yml");
		File commandLog = new File(this.getDataFolder(), "CommandLog.yml");
		try {
			if (!IPLog.exists()) {
				IPLog.createNewFile();
			}
			if (!commandLog.exists()) {
				commandLog.createNewFile();
			}
			FileConfiguration ipConf = null;
			if (IPLog instanceof File && commandLog instanceof File) {
				ipConf = YamlConfiguration.loadConfiguration(IPLog);
				YamlConfiguration commandConf = YamlConfiguration
						.loadConfiguration(commandLog);
				ipConf.save(IPLog);
				commandConf.save(commandLog);
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void reloadCommandConfig() {
		if (commandLog == null) {
			commandLog = new File("plugins/GalnoLio/CommandLog.yml");
		}

		commandLogConfig = YamlConfiguration.loadConfiguration(commandLog);
	}

	public FileConfiguration getCommandConfig() {
		// Reloads only when the file handle is null; otherwise the configuration loaded earlier is
		// returned.
		if (commandLog == null) {
			reloadCommandConfig();
		}
		return commandLogConfig;
	}

	public void saveCommandConfig() {
		if (commandLogConfig == null || commandLog == null) {
			return;
		}
		try {
			getCommandConfig().save(commandLog);
		} catch (IOException ex) {
			getLogger()
					.log(Level.SEVERE,
							"Could not save config to " + commandLog, ex);
		}
	}

	public void reloadIPConfig() {
		if (IPLog == null) {
			IPLog = new File("plugins/GalnoLio/IPLog.yml");
		}

		IPLogConfig = YamlConfiguration.loadConfiguration(IPLog);
	}

	public FileConfiguration getIPConfig() {
		if (IPLogConfig == null) {
			reloadIPConfig();
		}
		return IPLogConfig;
	}

	/**
	 * Writes the in-memory IP store to disk; an I/O failure is logged, not thrown.
	 */
	public void saveIPConfig() {
		if (IPLogConfig == null || IPLog == null) {
			return;
		}
		try {
			getIPConfig().save(IPLog);
		} catch (IOException ex) {
			getLogger().log(Level.SEVERE, "Could not save config to " + IPLog,
					ex);
		}
	}
}
