// Stand-in for the server's Player.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player implements CommandSender {
	public final Set<String> permissions = new HashSet<>();
	private final String name;
	private final Inventory inventory;

	public Player(String name) {
		this.name = name;
		inventory = new Inventory(name + "'s inventory", 36);
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return name;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Only prints the inventory's contents as a message, while the server shows the player a
	 * window.
	 */
	public void openInventory(Inventory inventory) {
		sendMessage("opens " + inventory);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}
}
