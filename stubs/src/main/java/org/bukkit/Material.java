// Stand-in for the server's Material: the console's few.
package org.bukkit;

public enum Material {
	AIR, STONE, DIAMOND, IRON_PICKAXE, DIAMOND_PICKAXE;

	public int getMaxDurability() {
		return this == DIAMOND_PICKAXE ? 1561 : this == IRON_PICKAXE ? 250 : 0;
	}
}
