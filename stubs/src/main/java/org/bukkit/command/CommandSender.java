// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class CommandSender {

	private final String name;
	private boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
