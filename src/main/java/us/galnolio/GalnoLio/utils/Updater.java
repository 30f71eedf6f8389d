/*
 * Does the whole check inside the constructor, which blocks while the feed is fetched and parsed.
 * Only the first item's title and link are read. The link is streamed into plugins/update under
 * the given file's name, replacing any earlier download.
 */
package us.galnolio.GalnoLio.utils;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bukkit.plugin.java.JavaPlugin;
import org.w3c.dom.Element;

public class Updater {
	public enum UpdateType {
		DEFAULT
	}

	/**
	 * Downloads the newest file of the project's BukkitDev feed to the update folder when its title
	 * doesn't end in "v" and the plugin's version. A feed with no item throws NullPointerException;
	 * other failures are logged.
	 */
	public Updater(JavaPlugin plugin, String slug, File file, UpdateType type, boolean announce) {
		// The galnolio.updateHost property replaces the base, which needs a trailing slash.
		String feed = System.getProperty("galnolio.updateHost", "https://dev.bukkit.org/server-mods/") + slug + "/files.rss";
		try {
			Element item = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(feed)
					.getElementsByTagName("item").item(0);
			String title = item.getElementsByTagName("title").item(0).getTextContent();
			// This is a plain suffix test. For version 1.0, "GalnoLio v1.0" counts as current,
			// while "GalnoLio v1.1", or an older title, starts a download.
			if (!title.endsWith("v" + plugin.getDescription().getVersion())) {
				File update = new File("plugins/update", file.getName());
				update.getParentFile().mkdirs();
				try (InputStream in = new URL(item.getElementsByTagName("link").item(0).getTextContent()).openStream()) {
					Files.copy(in, update.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
				if (announce) {
					plugin.getLogger().info("[GalnoLio]Downloaded " + title + " to " + update);
				}
			}
		} catch (NullPointerException e) {
			// It is caught first so that the broader Exception handler below doesn't log it; an
			// item without a title or link throws here too.
			throw e;
		} catch (Exception e) {
			plugin.getLogger().warning("[GalnoLio]Could not read " + feed + ": " + e);
		}
	}
}
