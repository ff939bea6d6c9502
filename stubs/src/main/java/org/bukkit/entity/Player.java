// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends CommandSender {

	private final World world;
	private Inventory openInventory;

	public Player(String name, World world) {
		super(name, false);
		this.world = world;
	}

	public String getDisplayName() {
		return getName();
	}

	@Override
	public void sendMessage(String message) {
		super.sendMessage("[" + getName() + "] " + message);
	}

	public World getWorld() {
		return world;
	}

	public void setGameMode(GameMode mode) {
		show("game mode " + mode);
	}

	/**
	 * Only prints and always returns true; Bukkit moves the player and may return false.
	 */
	public boolean teleport(Player target) {
		show("teleported to " + target.getName());
		return true;
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		show("opened " + inventory);
	}

	public void closeInventory() {
		openInventory = null;
		show("closed the inventory");
	}

	public void setScoreboard(Scoreboard board) {
		show("sidebar " + board);
	}

	private void show(String change) {
		Bukkit.getServer().print(getName() + ": " + change);
	}
}
