/*
 * Bukkit plugin handling three player commands: set the sender's world time to 0 or 21000, or
 * clear its weather, each gated by a permission node. Config flags enable anti-spam checks that
 * refuse a command when the world is already at its target, or at the other command's target.
 */
package me.selrebex.main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	
	public void onEnable() {
	initConfig();
	System.out.println("[EasyDay] Plugin enabled!");
	}
	
	public void onDisable() {
	System.out.println("[EasyDay] Plugin disabled!");
	}
	
	/**
	 * A path that is absent or not a boolean reads as false under Bukkit's getBoolean.
	 */
	public boolean isTrue(String path) {
		if(getConfig().getBoolean(path)) {
			return true;
		}
		return false;
	}
	
	public void initConfig() {
		// Copies the bundled config.yml only when no file exists yet, so admin edits survive
		// restarts.
		saveDefaultConfig();
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The commands act on the sender's world, so only players can use them
		if(!(sender instanceof Player)) {
			sender.sendMessage("This command can only be used by players");
			return true;
		}
		Player p = (Player) sender;
		
		// Only one name branch can match, and the final return true keeps Bukkit from printing the
		// usage text.
		if(cmd.getName().equalsIgnoreCase("day"))
		{
			if(p.hasPermission("easyday.day")) {
				// getTime gives the tick within the day (0–23999); only an exact 0 is refused, so
				// a world at tick 5 is set back to 0.
				if(isTrue("Config.Anti-Spam_DayNight") && p.getWorld().getTime() == 0)
				{
					p.sendMessage("In your world is already the time the plugin would set. Please wait a moment (anti-spam)");
					return true;
				}
		
				if(isTrue("Config.Anti-Spam_Switch") && p.getWorld().getTime() == 21000)
				{
					p.sendMessage("You're not allowed to use the command while there's the time set to 21000 ticks in your world (anti-spam)");
					return true;
				}
		
				// Both anti-spam checks passed or are disabled.
				p.getWorld().setTime(0);
				p.sendMessage("Set the time to 0");
			} 
			else {
				p.sendMessage("§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("night"))
		{
			if(p.hasPermission("easyday.night")) {
				if(isTrue("Config.Anti-Spam_DayNight") && p.getWorld().getTime() == 21000)
				{
					p.sendMessage("In your world is already the time the plugin would set. Please wait a moment (anti-spam)");
					return true;
				}
			
				if(isTrue("Config.Anti-Spam_Switch") && p.getWorld().getTime() == 0)
				{
					p.sendMessage("You're not allowed to use the command while there's the time set to 0 ticks in your world (anti-spam)");
					return true;
				}
			
				// 21000 also appears in the day checks at 48, so changing it means changing those
				// too.
				p.getWorld().setTime(21000);
				p.sendMessage("Set the time to 21000");
			}
			else {
				p.sendMessage("§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
			}
		}
		
		if(cmd.getName().equalsIgnoreCase("sun")) {
			if(p.hasPermission("easyday.sun")) {
				// Refused only when neither thunder nor rain is active; otherwise both are
				// cleared.
				if(isTrue("Config.Anti-Spam_Sun") && p.getWorld().isThundering() == false && p.getWorld().hasStorm() == false) {
					p.sendMessage("It's not thundering or raining in your world (anti-spam)");
					return true;
				}
				else {
					p.getWorld().setThundering(false);
					p.getWorld().setStorm(false);
					p.sendMessage("Changing to clear weather");
				}
			}
			else {
				p.sendMessage("§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
			}
		}
		
		return true;
	}
}
