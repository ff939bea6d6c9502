/*
 * Shows each player a sidebar scoreboard whose title and up to fifteen lines come from the plugin
 * config. On enable, the config is loaded and defaults are saved, and the plugin registers itself
 * as a listener. Each join, and each permitted "as" command, builds a fresh board from the current
 * config. The command also reloads the config first and rebuilds the board for every online
 * player.
 */
package me.selrebex.main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;

public class Main extends JavaPlugin implements Listener {

	/**
	 * Built once when the plugin object is constructed, before onEnable runs, so reloading the
	 * config does not change it; the command's messages tell the sender this.
	 */
	String pr = ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Prefix_Front")) + "§cAdvancedScoreboard" + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Prefix_Back")) + "§7 ";
	
	@Override
	public void onEnable() {
		initConfig();
		System.out.println("[AdvancedScoreboard] Enabled!");
		// Registering this object lets onJoin receive join events.
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		
	}
	
	@Override
	public void onDisable() {
		
	}
	
	private void initConfig() {
		
		// Reads the file from disk, then copyDefaults plus saveConfig write any keys missing from
		// the file back using the bundled default values.
		reloadConfig();
		getConfig().options().copyDefaults(true);
		saveConfig();
		
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if(cmd.getName().equalsIgnoreCase("as")) {
			
			
			if (sender.hasPermission("as.reload")) {
				
				// Rereads the file so that the setBoard calls below see edits made on disk.
				reloadConfig();
				saveConfig();
				sender.sendMessage(pr + "§7Config reloaded!");
				
				// Every online player gets a newly built board, because boards built earlier keep
				// their old texts.
				for (Player pp : Bukkit.getOnlinePlayers()) {
					setBoard(pp);
				}
				sender.sendMessage(pr + "§7Scoreboard reloaded!");
				
				sender.sendMessage(pr + "English: To reload the prefix, please reload the whole server!");
				sender.sendMessage(pr + "§7German: Um den Prefix zu reloaden, bitte reloade den ganzen server!");
			} else {
				// The prefix is joined before translation, so '&' codes in the configured message
				// are converted along with it.
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + getConfig().getString("Config.No_Permissions")));
			}
			
			if (cmd.getName().equalsIgnoreCase("advancedscoreboard")) {
				
				if (sender.hasPermission("as.reload")) {
					
					reloadConfig();
					saveConfig();
					sender.sendMessage(pr + "§7Config reloaded!");
					
					for (Player pp : Bukkit.getOnlinePlayers()) {
						setBoard(pp);
					}
					sender.sendMessage(pr + "§7Scoreboard reloaded!");
					
					sender.sendMessage(pr + "English: To reload the prefix, please reload the whole server!");
					sender.sendMessage(pr + "§7German: Um den Prefix zu reloaden, bitte reloade den ganzen server!");
				} else {
					sender.sendMessage(ChatColor.translateAlternateColorCodes('&', pr + getConfig().getString("Config.No_Permissions")));
				}
				
			}
			
		}
		// Returning true for every command keeps Bukkit from printing the usage text.
		return true;
	}
	
	public void setBoard(Player p) {
		
		
		// A new board on each call gives each player a separate board and discards the one built
		// for them earlier.
		Scoreboard board = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
		Objective obj = board.registerNewObjective("aaa", "bbb");
		
		obj.setDisplayName(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.DisplayName")));
				
		obj.setDisplaySlot(DisplaySlot.SIDEBAR);
		
		
		// Entries are keyed by their text, so two configured lines with identical text share one
		// entry.
		Score S1 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score1_Text")));
		Score S2 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score2_Text")));
		Score S3 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score3_Text")));
		Score S4 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score4_Text")));
		Score S5 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score5_Text")));
		Score S6 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score6_Text")));
		Score S7 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score7_Text")));
		Score S8 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score8_Text")));
		Score S9 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score9_Text")));
		Score S10 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score10_Text")));
		Score S11 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score11_Text")));
		Score S12 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score12_Text")));
		Score S13 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score13_Text")));
		Score S14 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score14_Text")));
		Score S15 = obj.getScore(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Score15_Text")));
		
		// Scores are set from 15 down to 1, and only for lines whose flag is true; a missing flag
		// reads as false. The sidebar lists higher scores first, so Score15 is at the top. If
		// Score15 and Score3 share text and both are enabled, the shared entry ends at 3, because
		// the later call wins.
		if (getConfig().getBoolean("Config.Score15") == true) {
			S15.setScore(15);
		}
		if (getConfig().getBoolean("Config.Score14")) {
			S14.setScore(14);
		}
		if (getConfig().getBoolean("Config.Score13")) {
			S13.setScore(13);
		}
		if (getConfig().getBoolean("Config.Score12")) {
			S12.setScore(12);
		}
		if (getConfig().getBoolean("Config.Score11")) {
			S11.setScore(11);
		}
		if (getConfig().getBoolean("Config.Score10")) {
			S10.setScore(10);
		}
		if (getConfig().getBoolean("Config.Score9")) {
			S9.setScore(9);
		}
		if(getConfig().getBoolean("Config.Score8")) {
			S8.setScore(8);
		}
		if (getConfig().getBoolean("Config.Score7")) {
			S7.setScore(7);
		}
		if (getConfig().getBoolean("Config.Score6")) {
			S6.setScore(6);
		}
		if (getConfig().getBoolean("Config.Score5")) {
			S5.setScore(5);
		}
		if (getConfig().getBoolean("Config.Score4")) {
			S4.setScore(4);
		}
		if (getConfig().getBoolean("Config.Score3")) {
			S3.setScore(3);
		}
		if (getConfig().getBoolean("Config.Score2")) {
			S2.setScore(2);
		}
		if (getConfig().getBoolean("Config.Score1")) {
			S1.setScore(1);
		}		

		// Replaces whatever board the player was shown before.
		p.setScoreboard(board);
		
		
}
	    @EventHandler
	    public void onJoin(PlayerJoinEvent e) {
	    		 // Each joining player is shown a board built from the config as it is now.
	    		 setBoard(e.getPlayer());
	}
}
