// Stand-in for Bukkit's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
	private Server server;
	private File file;
	private PluginDescriptionFile description;
	private YamlConfiguration config;

	public final void init(Server server, File file, PluginDescriptionFile description) {
		this.server = server;
		this.file = file;
		this.description = description;
	}

	public abstract void onEnable();

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(description.getName());
	}

	protected File getFile() {
		return file;
	}

	public File getDataFolder() {
		// Resolved against the working directory, whereas Bukkit puts this folder beside the
		// plugin's jar.
		return new File("plugins", description.getName());
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Command getCommand(String name) {
		return description.commands().get(name);
	}

	public YamlConfiguration getConfig() {
		if (config == null) {
			// Unlike Bukkit, the jar's config.yml is not attached as defaults.
			config = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "config.yml"));
		}
		return config;
	}

	/**
	 * Copies the jar's config.yml into the data folder unless one is there.
	 */
	public void saveDefaultConfig() {
		File config = new File(getDataFolder(), "config.yml");
		getDataFolder().mkdirs();
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			if (!config.exists()) {
				Files.copy(in, config.toPath());
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
