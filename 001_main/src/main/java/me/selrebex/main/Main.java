/*
 * Bukkit plugin that, on enable, writes missing config defaults, registers itself as listener and
 * fills the shared menu. Join and quit handlers fill config templates with %name%, %online% and
 * %max%, prefixed with the configured prefix, or log to console when disabled. A command opens the
 * menu for players, and clicks on its named items show info or reload the config behind the
 * cf.reload permission.
 */
package me.selrebex.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {
	
	
	// Inventory 
	
	public static Inventory GUI = Bukkit.createInventory(null, 27, "§cCustom§fJoin");
	
	
	// Plugin startup logic	
	
	public void onEnable() {
		
		
		// Config Methode
		
		initConfig();
		
		// Events Methode
		
		getServer().getPluginManager().registerEvents(this, this);
		
		// Enable Console Message
		
		Bukkit.getConsoleSender().sendMessage("\n\n§7[§cCustom§rJoin§7]---------------------------------------------\n§7[§cCustom§rJoin§7] §aPlugin enabled!\n§7[§cCustom§rJoin§7] §fVersion: 2.0.2\n§7[§cCustom§rJoin§7] §fEdit or disable all in the Config.yml!\n§7[§cCustom§rJoin§7]---------------------------------------------\n");
		
		// GUI Methode
		
		Funktionen.GUI();
		
	}

	@Override
	public void onDisable() {
		
		// Disable Console Message 
		
		 Bukkit.getConsoleSender().sendMessage("\n\n§7[§cCustom§rJoin§7]---------------------------------------------\n§7[§cCustom§rJoin§7] §cPlugin disabled!\n§7[§cCustom§rJoin§7] §fVersion: 2.0.2\n§7[§cCustom§rJoin§7] §fEdit or disable all in the Config.yml!\n§7[§cCustom§rJoin§7]---------------------------------------------\n");
		
	}
	
	// Config
	
	private void initConfig() {
		
        // Loads config.yml first; copyDefaults(true) then makes saveConfig write each added
        // default the file lacks while keeping values already there.
        reloadConfig();
        getConfig().options().copyDefaults(true);
        
        // General
        
        getConfig().addDefault("Config.General.Prefix", "&7[&cCustom&rJoin&7]");
        getConfig().addDefault("Config.General.NoPermission", "&cIm sorry, but you dont have permissions to perform this command!");
        
        // Whisper
        
        getConfig().addDefault("Config.Whisper.EnableMessage", true);
        getConfig().addDefault("Config.Whisper.Message", "&fWelcome &e%name%! &cEdit or disable this message in the Config.yml!");

        // Join
        
        getConfig().addDefault("Config.Join.EnableMessage", true);
        getConfig().addDefault("Config.Join.Message", "&c%name% &rhas joined the server! &e[%online%/%max%]");
        
        // Quit
        
        getConfig().addDefault("Config.Quit.EnableMessage", true);
        getConfig().addDefault("Config.Quit.Message", "&c%name% &rhas left the server! &e[%online%/%max%]");
        
        
        saveConfig();
	}
	
	
	// OnJoin Event
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		
		final Player p = e.getPlayer();
		
		// Read on each join, so a reloaded template applies to the next player.
		String msg = getConfig().getString("Config.Join.Message");
		
		
		msg = msg.replace("%max%", Bukkit.getMaxPlayers() + "");
		msg = msg.replace("%name%", e.getPlayer().getName());
		// With 4 players listed and a max of 20, the default template ends in [4/20].
		msg = msg.replace("%online%", Bukkit.getOnlinePlayers().size() + "");

		
		if(getConfig().getBoolean("Config.Join.EnableMessage")) {
			
			// Prefix and message are translated separately from & codes to § codes and joined with
			// one space.
			e.setJoinMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', msg) );
			
		}else {
			
			 // The server's own join message is left unchanged; only a console line is added.
			 Bukkit.getConsoleSender().sendMessage("§7[INFO] " + p.getName() + " joined");
				
		}
	
		
		if(getConfig().getBoolean("Config.Whisper.EnableMessage") ) {
			
			 // Runs 15 ticks after the join handler and reads prefix and whisper text from the
			 // config at that moment.
			 Bukkit.getScheduler().runTaskLater(this, new Runnable() {
					@Override
					public void run() {
						
						// Only %name% is replaced here, after color translation, so %online% and
						// %max% stay literal in the whisper.
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.Whisper.Message")).replaceAll("%name%", p.getName())	);
						
					}
				}, 15);
			 
		}
		
	}
	
	
	// On Quit Event
	
	
	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		
		
		final Player p = e.getPlayer();
		
		String msg = getConfig().getString("Config.Quit.Message");
		
		
		msg = msg.replace("%max%", Bukkit.getMaxPlayers() + "");
		msg = msg.replace("%name%", e.getPlayer().getName());
		// One is subtracted so the leaving player is not counted: 5 listed gives [4/20] with a max
		// of 20.
		msg = msg.replace("%online%", (Bukkit.getOnlinePlayers().size() - 1) + "");

		
		if(getConfig().getBoolean("Config.Quit.EnableMessage")) {
			
				e.setQuitMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', msg) );
			
		}else {
			
			Bukkit.getConsoleSender().sendMessage("§7[INFO] " + p.getName() + " left");
				
		}
		
		
	}

	
	// Command handling
	
	 @Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	

		 if(sender instanceof Player) {

			final Player p = (Player) sender;
			
			// GUI Command
			 
			if(cmd.getName().equalsIgnoreCase("cj")) {
				
				p.openInventory(GUI);
				
			}
			
			if(label.equalsIgnoreCase("customjoin")) {
				
				p.openInventory(GUI);
				
			}
			 
		}else {
			
			Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + "§fYou must be a player!");
			
		}
		 
		// Returning true in every case keeps Bukkit from printing the command's usage text.
		return true;
	}
	 
	
	// OnClickEvent
	 
	 @EventHandler
	 public void onKlick(InventoryClickEvent e) {
		 
		 
		// Runs for clicks in any inventory; items are told apart only by display name, which must
		// match the strings set in Funktionen.GUI exactly. An empty slot or an item without meta
		// makes this chain throw, and the empty catch leaves the event as it was.
		try {
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4Reload §c» §fReloades the Config.yml!")) {
				
				Player p = (Player) e.getWhoClicked();
				
				// Without cf.reload the click is still cancelled, so the paper stays put, and the
				// NoPermission text is sent.
				if (p.hasPermission("cf.reload")) {
					
					e.setCancelled(true);
					p.closeInventory();
					
					// reloadConfig rereads config.yml from disk; saveConfig then writes the loaded
					// values back.
					reloadConfig();
					saveConfig();
					
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + "§fConfig reloaded!");
					
				}
				else {
					
					e.setCancelled(true);
					p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.Prefix")) + " " + ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.General.NoPermission")	) );

				}
				
				// The Info check below would clear the cancellation again.
				return;
				
			}
			else {
				
				e.setCancelled(false);
				
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equals("§4Info §c» §fInfos about the plugin!")) {
				
				Player p = (Player) e.getWhoClicked();
				
				// Cancelled before closing so the book stays in the menu; the info lines then go
				// to chat.
				e.setCancelled(true);
				p.closeInventory();
				
				p.sendMessage("§f§m------------------------------");
				p.sendMessage(" §fName: §cCustomJoin");
				p.sendMessage(" §fAuthor: §cExampleAuthor");
				p.sendMessage(" §fVersion: §c2.0.2");
				p.sendMessage("§f§m------------------------------");
				
				
			}
			else {
				
				e.setCancelled(false);
				
			}
			
			
		} catch (Exception e1) {
			
		}
		 
		
	}

}
