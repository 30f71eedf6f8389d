// Stand-in for Bukkit's Command.
package org.bukkit.command;

public class Command {
	private final String usage;
	private CommandExecutor executor;

	public Command(String usage) {
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor; when it returns false, the sender gets the usage.
	 */
	public void execute(CommandSender sender, String label, String[] args) {
		// Bukkit's PluginCommand also checks permission and replaces <command> in the usage, and
		// it sends nothing when the usage is empty.
		if (!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage);
		}
	}
}
