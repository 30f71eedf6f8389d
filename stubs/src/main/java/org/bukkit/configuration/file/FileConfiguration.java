// Stand-in for Bukkit's FileConfiguration: hands its work on to bspf's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

public class FileConfiguration {
	private final YamlConfiguration yaml;

	/**
	 * Loads the file; a missing one loads empty.
	 */
	FileConfiguration(File file) {
		yaml = file.exists() ? YamlConfiguration.loadConfiguration(file) : new YamlConfiguration();
	}

	public String getString(String path) {
		return yaml.getString(path);
	}

	public List<String> getStringList(String path) {
		return yaml.getStringList(path);
	}

	public boolean getBoolean(String path) {
		return yaml.getBoolean(path);
	}

	public void set(String path, Object value) {
		yaml.set(path, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		yaml.save(file);
	}
}
