// Stand-in for Bukkit's Player.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;

public record Player(String getName, World getWorld) implements CommandSender {
	@Override
	public void sendMessage(String message) {
		// The message is printed to standard output, unlike Bukkit, which sends it to the player's
		// client.
		System.out.println("[to " + getName + "] " + message);
	}
}
