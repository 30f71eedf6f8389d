/*
 * Records each command a player sends, with time and world, in the command log under users.<player
 * name>, saving the file after each one.
 */
package us.galnolio.GalnoLio.listeners;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

import us.galnolio.GalnoLio.GalnoLio;

public class PlayerCommandEventListener implements Listener {
	GalnoLio plugin;
	private FileConfiguration commandLog;

	public PlayerCommandEventListener(GalnoLio plugin) {
		this.plugin = plugin;
		// Keeps the configuration object that is current at construction; all later reads and
		// writes go to it.
		commandLog = plugin.getCommandConfig();
	}

	/**
	 * MONITOR runs after other handlers and, without ignoreCancelled, also sees cancelled
	 * commands, so those are logged too.
	 */
	@EventHandler(priority = EventPriority.MONITOR)
	public void command(PlayerCommandPreprocessEvent event){
		DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy / HH:mm:ss");
		Date date = new Date();
		// Produces [MM/dd/yyyy / HH:mm:ss]  [world] name: /command, with two spaces after the
		// timestamp.
		String log = ("[" + dateFormat.format(date) + "] " + " [" + event.getPlayer().getWorld().getName() + "] " + event.getPlayer().getName() + ": " + event.getMessage());
		
		// The first command creates a one-entry list and saves it.
		if(commandLog.getString("users." + event.getPlayer().getName()) == null) {
			commandLog.set("users." + event.getPlayer().getName(), Arrays.asList(log));
			plugin.saveCommandConfig();
		} else {
			// Each later command is added, even one identical to an earlier line.
			List<String> list = commandLog.getStringList("users." + event.getPlayer().getName());
			// The appended list is set back under the player's key before the file is saved.
			list.add(log);
			commandLog.set("users." + event.getPlayer().getName(), list);
			plugin.saveCommandConfig();
		}
	}
}
