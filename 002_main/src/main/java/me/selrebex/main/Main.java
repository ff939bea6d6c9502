/*
 * Logs enable and disable to the console and handles two player commands, both gated by the
 * es.spec permission: spec puts the sender in spectator mode and teleports them to a named online
 * player, and specleave switches them to adventure mode.
 */
package me.selrebex.main;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * Prepended to every console and chat message; the § codes set chat colours.
	 */
	String prefix = "§c[§aEasySpec§c] ";

	public void onEnable() {

		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin enabled!");

	}
	
	public void onDisable() {
		
		Bukkit.getConsoleSender().sendMessage(prefix + "§aPlugin disabled!");

	} 
	 
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Both commands act on the sender, so only players can use them.
		if(!(sender instanceof Player)) {
			sender.sendMessage(prefix + "§cYou must be a player!");
			return true;
		}
		Player p = (Player) sender;
		
		if(cmd.getName().equalsIgnoreCase("spec")) { 
			if(p.hasPermission("es.spec")) {
				// Exactly one argument is accepted; none or several get the usage line.
				if(args.length == 1) {
					String Name = args[0];
					if(Bukkit.getPlayer(Name) != null) {
						// The mode is set before teleporting, so the sender arrives as a
						// spectator.
						p.setGameMode(GameMode.SPECTATOR);
						Player target = Bukkit.getPlayer(Name);
						p.teleport(target);
						p.sendMessage(prefix + "§rSuccessfully teleported to §c" + target.getDisplayName()+" §rin Spec-Mode!");
						p.sendMessage(prefix + "§rTo exit the Spec-Mode enter: §c/specleave");
					} else {
						p.sendMessage(prefix + "§cThis player is not online!");
					}
				} else {
					p.sendMessage(prefix + "§rUsage: §c/spec <Player>");
				}
			} else {
				p.sendMessage(prefix + "§cI'm sorry but you don't have permissions to perform this command!");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("specleave")) {
			if(p.hasPermission("es.spec")) {
				// Leaving always sets adventure mode, whatever mode the player had before spec.
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage(prefix + "§rYou §cleft §rthe Spec-Mode");
			} else {
				p.sendMessage(prefix + "§cI'm sorry but you don't have permissions to perform this command!");
			}
		}
		
		// Returning true keeps Bukkit from also sending the command's usage text from plugin.yml.
		return true;
	}
	
}
