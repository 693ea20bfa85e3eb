// Stand-in for the server's Inventory and PlayerInventory: a player holds slot 0.
package org.bukkit.inventory;

import java.util.Arrays;
import org.bukkit.Material;

public class Inventory {
	private final String title;
	private final ItemStack[] items;

	public Inventory(String title, int size) {
		this.title = title;
		items = new ItemStack[size];
	}

	public ItemStack getItemInMainHand() {
		return items[0] == null ? new ItemStack(Material.AIR) : items[0];
	}

	public int firstEmpty() {
		return Arrays.asList(items).indexOf(null);
	}

	/**
	 * A full inventory drops the item silently, while the server's addItem returns what did not
	 * fit.
	 */
	public void addItem(ItemStack item) {
		int slot = firstEmpty();
		if (slot >= 0) {
			items[slot] = item;
		}
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		return title + ": " + Arrays.stream(items).filter(item -> item != null).toList();
	}
}
