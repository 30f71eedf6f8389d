/*
 * Handles the galnolio command by returning false for every sender and argument, which makes
 * Bukkit send the command's usage message.
 */
package us.galnolio.GalnoLio.executors;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

import us.galnolio.GalnoLio.GalnoLio;

public class GalnoLioCommandExecutor implements CommandExecutor {
	private GalnoLio plugin;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
	
	
}
