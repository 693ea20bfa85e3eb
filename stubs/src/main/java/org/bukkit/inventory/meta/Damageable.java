// Stand-in for the server's Damageable item meta.
package org.bukkit.inventory.meta;

public interface Damageable {
	int getDamage();
}
