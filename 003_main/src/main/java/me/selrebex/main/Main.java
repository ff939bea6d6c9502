/*
 * Adds player commands to a Bukkit server: with permission es.spec, a player can switch to
 * spectator mode and teleport to a named online player, then switch back to adventure mode. On
 * enable, the plugin writes its default chat messages into config.yml, and the command handlers
 * read those messages from there. One onCommand method handles four command names by checking each
 * name in turn.
 */
package me.selrebex.main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {


    public void onEnable() {
        initConfig();
        Bukkit.getConsoleSender().sendMessage("§aPlugin enabled!");


    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage("§aPlugin disabled!");


    }

    /**
     * Reloads config.yml from disk before registering defaults. With copyDefaults on, saveConfig
     * writes any missing keys and keeps values the admin has already edited, so the defaults must
     * be added before the save.
     */
    private void initConfig() {
        reloadConfig();
        getConfig().options().copyDefaults(true);

        getConfig().addDefault("Config.usage", "&a[&6EasySpec&a] &rUsage: &c/spec <Player>");
        getConfig().addDefault("Config.howtospecleave", "&a[&6EasySpec&a] &rTo left the Spec-Mode, type: &c/specleave");
        getConfig().addDefault("Config.nopermission", "&a[&6EasySpec&a] &cYou do not have permissions tp perform this command!");

        getConfig().addDefault("Config.succesfullyteleported", "&a[&6EasySpec&a] &rSucessfully teleported in Spec-Mode!");
        getConfig().addDefault("Config.playernotonline", "&a[&6EasySpec&a] &cThis player is not online!");
        getConfig().addDefault("Config.specmodeleft", "&a[&6EasySpec&a] &rYou &cleft &rthe Spec-Mode!");
        saveConfig();
    }


    /**
     * Always returns true, so Bukkit never shows its own usage text; the handler sends its own
     * usage message instead.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Rejects console senders for every command, including the info-only es and easyspec.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§a[§6EasySpec§a] §cYou must be a player!");
            return true;
        }
        Player p = (Player) sender;
        if (cmd.getName().equalsIgnoreCase("spec")){
            if (p.hasPermission("es.spec")){
                // Only exactly one argument is accepted; for example, /spec with no name or with
                // two names gets the usage message.
                if (args.length == 1){
                    final String Name = args [0];
                    if (Bukkit.getPlayer(Name) != null){
                        // The game mode is set before the teleport, so the player arrives already
                        // spectating.
                        p.setGameMode(GameMode.SPECTATOR);
                        final Player target = Bukkit.getPlayer(Name);
                        p.teleport(target);
                        // translateAlternateColorCodes turns the &-codes stored in config into
                        // Minecraft formatting codes.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.succesfullyteleported")));
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.howtospecleave")));
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.playernotonline")));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.usage")));
                }
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.nopermission")));
            }
        }
if (cmd.getName().equalsIgnoreCase("specleave")){
    if (p.hasPermission("es.spec")){
        // Always sets adventure mode, whatever mode the player had before /spec, and does not move
        // them back to where they started.
        p.setGameMode(GameMode.ADVENTURE);
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.specmodeleft")));
    } else {
        p.sendMessage(ChatColor.translateAlternateColorCodes('&', getConfig().getString("Config.nopermission")));
    }
}
// es and easyspec print the same info block and need no permission.
if (cmd.getName().equalsIgnoreCase("es")){
    p.sendMessage("§a-------§6EasySpec§a-------");
    p.sendMessage("§r Author: §cExampleAuthor");
    p.sendMessage("§r Version: §c2.0.1");
    p.sendMessage("§r All messages can be");
    p.sendMessage("§r edited in §cConfig.yml");
    p.sendMessage("§a-------§6EasySpec§a-------");
}
if (cmd.getName().equalsIgnoreCase("easyspec")){
    p.sendMessage("§a-------§6EasySpec§a-------");
    p.sendMessage("§r Author: §cExampleAuthor");
    p.sendMessage("§r Version: §c2.0.1");
    p.sendMessage("§r All messages can be");
    p.sendMessage("§r edited in §cConfig.yml");
    p.sendMessage("§a-------§6EasySpec§a-------");
}

        return true;
    }
}
