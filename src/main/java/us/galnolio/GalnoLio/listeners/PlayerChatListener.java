/*
 * Appends each chat message, with a timestamp and the sender's name, to ChatLog.txt through
 * Logger.
 */
package us.galnolio.GalnoLio.listeners;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import us.galnolio.GalnoLio.utils.Logger;

public class PlayerChatListener implements Listener {
	Logger logger = new Logger();
	DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy / HH:mm:ss");
	/**
	 * Chat events may arrive on several threads; synchronized stops them from using the shared
	 * SimpleDateFormat, which is not thread-safe, at the same time.
	 */
	@EventHandler
	public synchronized void playerChatEvent(AsyncPlayerChatEvent event) {
		Date date = new Date();
		String log = ("[" + dateFormat.format(date) + "] " + event.getPlayer().getName() + ": " + event.getMessage());
		logger.logToFile(log, "ChatLog.txt");
	}
}
