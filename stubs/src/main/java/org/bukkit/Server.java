// Stand-in for a Bukkit server: loads one plugin and turns console lines into players' events.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Loads the plugin from its jar or classes folder by its plugin.yml.
	 */
	public JavaPlugin load(File file) throws Exception {
		ClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, getClass().getClassLoader());
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(new InputStreamReader(loader.getResourceAsStream("plugin.yml")));
		Map<String, Command> commands = new HashMap<>();
		yml.getConfigurationSection("commands").getKeys(false)
				.forEach(name -> commands.put(name, new Command(yml.getString("commands." + name + ".usage"))));
		plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getConstructor().newInstance();
		plugin.init(this, file, new PluginDescriptionFile(yml.getString("name"), yml.getString("version"), commands));
		return plugin;
	}

	/**
	 * Fires a console line's event; a command line then runs the plugin's command.
	 */
	public void dispatch(String line) throws Exception {
		String[] words = line.split(" ", 3);
		Player player = new Player(words[1], new World("world"));
		switch (words[0]) {
			// Listeners run synchronously on the caller's thread, even for the chat event, which
			// Bukkit usually fires off the main thread.
			case "login" -> pluginManager.callEvent(new PlayerLoginEvent(player, InetAddress.getByName(words[2])));
			case "chat" -> pluginManager.callEvent(new AsyncPlayerChatEvent(player, words[2]));
			case "command" -> {
				pluginManager.callEvent(new PlayerCommandPreprocessEvent(player, words[2]));
				String[] args = words[2].substring(1).split(" ");
				Command command = plugin.getCommand(args[0]);
				if (command != null) {
					// Unlike Bukkit, the command always runs after the preprocess event, because
					// these stub events can't be cancelled.
					command.execute(player, args[0], Arrays.copyOfRange(args, 1, args.length));
				}
			}
		}
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		server.load(new File(args[0])).onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			server.dispatch(console.nextLine());
		}
		System.exit(0);
	}
}
