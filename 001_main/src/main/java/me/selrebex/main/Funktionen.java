/*
 * Fills the shared 27-slot menu in Main.GUI with a book and a paper item, whose display names the
 * click handler in Main matches on.
 */
package me.selrebex.main;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Funktionen {
	
	// GUI
	
	public static void GUI() {
		
		ItemStack Info = new ItemStack(Material.BOOK);
		
		ItemMeta InfoMeta = Info.getItemMeta();
		
		InfoMeta.setDisplayName("§4Info §c» §fInfos about the plugin!");
		
		Info.setItemMeta(InfoMeta);
		
		ItemStack Reload = new ItemStack(Material.PAPER);
		
		ItemMeta ReloadMeta = Reload.getItemMeta();
		
		ReloadMeta.setDisplayName("§4Reload §c» §fReloades the Config.yml!");

		Reload.setItemMeta(ReloadMeta);
		
		// Slot 11 is 9+2, the third cell of the middle row; slot 15 is 9+6.
		Main.GUI.setItem(11, Info);
		
		Main.GUI.setItem(15, Reload);
		
	}	

}
