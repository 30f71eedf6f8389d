/*
 * Builds the report URL once per plugin; start() then fetches it on a background timer.
 */
package us.galnolio.GalnoLio.mcstats;

import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	private final URL report;

	public Metrics(JavaPlugin plugin) throws IOException {
		// The galnolio.metricsHost base must end in a slash, because the plugin name is appended
		// to it directly.
		report = new URL(System.getProperty("galnolio.metricsHost", "http://report.mcstats.org/plugin/")
				+ plugin.getDescription().getName() + "?version=" + plugin.getDescription().getVersion());
	}

	/**
	 * Reports at once and every ten minutes on a daemon timer; a failed report is dropped.
	 */
	public void start() {
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					// Opening the stream sends the GET request; the reply is discarded unread.
					report.openStream().close();
				} catch (IOException e) {
				}
			}
		}, 0, 600000);
	}
}
