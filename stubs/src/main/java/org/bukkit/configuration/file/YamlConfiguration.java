// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;

public class YamlConfiguration extends FileConfiguration {
	/**
	 * Private in this stub, unlike Bukkit's YamlConfiguration, whose no-argument constructor is
	 * public.
	 */
	private YamlConfiguration(File file) {
		super(file);
	}

	public static YamlConfiguration loadConfiguration(File file) {
		return new YamlConfiguration(file);
	}
}
