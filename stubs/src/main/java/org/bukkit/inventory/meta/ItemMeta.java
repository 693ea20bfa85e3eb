// Stand-in for the server's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.List;

public class ItemMeta implements Damageable {
	private List<String> lore = new ArrayList<>();
	private int damage;

	public boolean hasLore() {
		return !lore.isEmpty();
	}

	public List<String> getLore() {
		return new ArrayList<>(lore);
	}

	/**
	 * A null list throws here, while the server's setLore(null) removes the lore.
	 */
	public void setLore(List<String> lore) {
		this.lore = new ArrayList<>(lore);
	}

	public int getDamage() {
		return damage;
	}

	public void setDamage(int damage) {
		this.damage = damage;
	}

	@Override
	public String toString() {
		return "lore=" + lore;
	}
}
