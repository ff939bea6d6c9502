// Stand-in for the Bukkit API, for running these plug-ins without a Minecraft server.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	public ItemStack getItem(int slot) {
		return items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	/** The title and size, then each item's slot, material and display name. */
	@Override
	public String toString() {
		String text = title + " (" + items.length + " slots)";
		for (int slot = 0; slot < items.length; slot++) {
			if (items[slot] != null) {
				text += " | " + slot + " " + items[slot].getType() + " " + items[slot].getItemMeta().getDisplayName();
			}
		}
		return text;
	}
}
