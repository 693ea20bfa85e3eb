// Stand-in for the Minecraft server and its Bukkit class: loads the plug-in, plays console lines.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit implements CommandSender {
	private record Handler(EventPriority priority, Method method, Listener listener) {
	}

	private final List<Handler> handlers = new ArrayList<>();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	private JavaPlugin plugin;
	private static Bukkit server;

	public static void main(String[] args) throws Exception {
		server = new Bukkit();
		server.getPluginFolder().mkdirs();
		server.plugin = (JavaPlugin) Class.forName((String) server.description.get("main")).getDeclaredConstructor().newInstance();
		server.plugin.onEnable();
		Scanner console = new Scanner(System.in);
		while (console.hasNextLine()) {
			server.play(console.nextLine().trim());
		}
		server.plugin.onDisable();
	}

	//A console line, the console's or a player's.
	private void play(String line) throws Exception {
		if (line.startsWith("/")) {
			dispatchCommand(this, line.substring(1));
			return;
		}
		String[] word = line.split(" ", 4);
		Player player = players.computeIfAbsent(word[0], Player::new);
		Inventory inventory = player.getInventory();
		switch (word[1].startsWith("/") ? "/" : word[1]) {
			case "/" -> dispatchCommand(player, line.substring(word[0].length() + 2));
			case "hold" -> {
				inventory.setItem(0, new ItemStack(Material.valueOf(word[2])));
				inventory.getItemInMainHand().getItemMeta().setLore(List.of(word).subList(3, word.length));
			}
			case "damage" -> {
				ItemStack item = inventory.getItemInMainHand();
				callEvent(new PlayerItemDamageEvent(player, item));
				// The damage is applied whatever the handlers did, whereas the server's damage
				// event can be cancelled or have its damage changed.
				item.getItemMeta().setDamage(item.getItemMeta().getDamage() + Integer.parseInt(word[2]));
				if (item.getItemMeta().getDamage() >= item.getType().getMaxDurability()) {
					callEvent(new PlayerItemBreakEvent(player, item));
					inventory.setItem(0, null);
				}
			}
			case "fill" -> {
				while (inventory.firstEmpty() >= 0) {
					inventory.addItem(new ItemStack(Material.STONE));
				}
			}
			case "perm" -> player.permissions.add(word[2]);
			case "inv" -> System.out.println(inventory);
		}
	}

	//Handlers of the event's type, in priority order.
	private void callEvent(Object event) throws Exception {
		for (Handler handler : handlers) {
			if (handler.method.getParameterTypes()[0].isInstance(event)) {
				handler.method.invoke(handler.listener, event);
			}
		}
	}

	public static Bukkit getServer() {
		return server;
	}

	/**
	 * The holder is ignored and the size is not checked, whereas the server requires a multiple of
	 * nine up to 54.
	 */
	public static Inventory createInventory(Player holder, int size, String title) {
		return new Inventory(title, size);
	}

	public File getPluginFolder() {
		return new File("plugins", (String) description.get("name"));
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler handler = method.getAnnotation(EventHandler.class);
			if (handler != null) {
				handlers.add(new Handler(handler.priority(), method, listener));
			}
		}
		handlers.sort((a, b) -> a.priority.compareTo(b.priority));
	}

	public CommandSender getConsoleSender() {
		return this;
	}

	//The game's own commands are only shown.
	public void dispatchCommand(CommandSender sender, String line) {
		String[] word = line.split(" ");
		if (!((Map<?, ?>) description.get("commands")).containsKey(word[0])) {
			System.out.println("Server runs: " + line);
		} else if (!plugin.onCommand(sender, new Command(), word[0], Arrays.copyOfRange(word, 1, word.length))) {
			sender.sendMessage("Usage: /" + word[0]);
		}
	}

	public void sendMessage(String message) {
		System.out.println("[CONSOLE] " + ChatColor.stripColor(message));
	}

	public boolean hasPermission(String permission) {
		return true;
	}
}
