// Stand-in for Bukkit's PluginDescriptionFile.
package org.bukkit.plugin;

import java.util.Map;

import org.bukkit.command.Command;

/**
 * Bukkit's getCommands() gives attribute maps, while commands() here holds ready Command objects.
 */
public record PluginDescriptionFile(String getName, String getVersion, Map<String, Command> commands) {
}
