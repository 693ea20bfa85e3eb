// Stand-in for the server's PlayerItemDamageEvent: a held item is about to take damage.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record PlayerItemDamageEvent(Player getPlayer, ItemStack getItem) {
}
