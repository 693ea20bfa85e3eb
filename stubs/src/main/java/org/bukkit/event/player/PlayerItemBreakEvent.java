// Stand-in for the server's PlayerItemBreakEvent: a held item has broken.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public record PlayerItemBreakEvent(Player getPlayer, ItemStack getBrokenItem) {
}
