/*
 * On each login, adds the player's IP address to their list under users.<player name> in the IP
 * log if it is not already there, saving the file whenever the list changes.
 */
package us.galnolio.GalnoLio.listeners;

import java.util.Arrays;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

import us.galnolio.GalnoLio.GalnoLio;
import us.galnolio.GalnoLio.utils.Logger;

public class PlayerLoginListener implements Listener {
	@SuppressWarnings("unused")
	Logger log;
	GalnoLio plugin;

	private FileConfiguration ipLog;

	public PlayerLoginListener(GalnoLio plugin) {
		this.plugin = plugin;
		ipLog = plugin.getIPConfig();
	}

	@EventHandler
	public void onPlayerLogin(PlayerLoginEvent event) {
		Player user = event.getPlayer();
		String ip = event.getAddress().getHostAddress();

		// Example: a first login from address A stores [A] and saves; the check below then finds
		// A, so no duplicate is added, while a later login from B gives [A, B].
		if (ipLog.getString("users." + user.getName()) == null) {
			ipLog.set("users." + user.getName(), Arrays.asList(ip));
			plugin.saveIPConfig();
		}
		if (!ipLog.getStringList("users." + user.getName()).contains(ip)) {
			List<String> list = ipLog.getStringList("users." + user.getName());
			list.add(ip);
			ipLog.set("users." + user.getName(), list);
			plugin.saveIPConfig();
		}
	}
}
