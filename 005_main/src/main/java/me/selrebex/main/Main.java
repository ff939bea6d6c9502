/*
 * Bukkit plugin letting a player reset their own world's time to day or night, or clear its
 * weather, each behind a permission node. Enable and disable only log to standard output, while
 * command handling rejects non-player senders, then matches the command name.
 */
package me.selrebex.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	@Override
	public void onEnable() {
		System.out.println("[EasyDay] Plugin enabled!");
	}
	
	@Override
	public void onDisable() {
		System.out.println("[EasyDay] Plugin disabled!");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)) {
			sender.sendMessage("§a[§eEasyDay§a] §rDu musst ein §cSpieler §rsein!");
			return true;
		}
		Player p = (Player) sender;
		
		// Names compare case-insensitively, and any one name matches at most one of these three
		// branches.
		if(cmd.getName().equalsIgnoreCase("day")){
			if(p.hasPermission("easyday.day")){
				p.getWorld().setTime(0);
				p.sendMessage("§a[§eEasyDay§a] §rZeit auf §c0§r gesetzt!");
			}else {
				p.sendMessage("§a[§eEasyDay§a] §rDu hast §ckeine §rRechte, um diesen Befehl auszuführen!");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("night")){
			if(p.hasPermission("easyday.night")){
				p.getWorld().setTime(13000);
				p.sendMessage("§a[§eEasyDay§a] §rZeit auf §c13000§r gesetzt!");
			} else {
				p.sendMessage("§a[§eEasyDay§a] §rDu hast §ckeine §rRechte, um diesen Befehl auszuführen!");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("sun")){
			if(p.hasPermission("easyday.sun")){
				// Thunder and storm are cleared separately so both stop.
				p.getWorld().setThundering(false);
				p.getWorld().setStorm(false);
				p.sendMessage("§a[§eEasyDay§a] §rWechsle zu §csonnigem §rWetter!");
			} else {
				p.sendMessage("§a[§eEasyDay§a] §rDu hast §ckeine §rRechte, um diesen Befehl auszuführen!");
			}
		}
		
		// Returning true on every path means Bukkit never shows the command's usage text, even for
		// unrecognised names.
		return true;
	}
	
}
