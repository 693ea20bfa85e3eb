package US.elvivan.PC;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerItemBreakEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class main extends JavaPlugin implements Listener {

	private FileConfiguration customConfig = getConfig();
	private Map<String, Inventory> guis = new HashMap<>();
	public String prefix = customConfig.getString("Prefix");

	//On Enable
	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		createConfig();
		customConfig.options().copyDefaults(true);
		saveConfig();
	}

	//Create Config with default values.
	public void createConfig() {
		customConfig.addDefault("Player Specific", true);
		customConfig.addDefault("Wrong player", "Unfortunately this isn't your pickaxe, so you didn't get any rewards.");
		customConfig.addDefault("Prefix", "&cP&7C&r&8>>&7 ");
		customConfig.addDefault("Gui Title", "&6Rewards");
		customConfig.addDefault("Item Broken Msg", "It appears you have broken the item in your hand. Check your inventory for your compensation.");
		customConfig.addDefault("Wrong Item Broken Msg", "The item you broke was not the correct item for compensation unfortunately.");
		customConfig.addDefault("Compensation Command Toggle", false);
		customConfig.addDefault("Compensation Command", "give {PLAYER} Diamond 1");
		customConfig.addDefault("Compensation Item Toggle", true);
		customConfig.addDefault("Compensation Item", "DIAMOND");
		customConfig.addDefault("Compensation Item Amount", 1);
		customConfig.addDefault("Inventory Full Msg", "It appears your inventory is full, do /pcredeem to claim your rewards.");
		customConfig.addDefault("Percent Warn", 10D); //Default 10%
		customConfig.addDefault("Percent Warn Msg", "Your pickaxe is getting low, you might want to repair it.");
		customConfig.addDefault("Low Pick Lore", "Repair your pick with /repair.");
		saveDefaultConfig();
	}

	@EventHandler(priority = EventPriority.HIGHEST)
	public void onToolDamage(PlayerItemDamageEvent event) {
		//Player whose item took damage.
		Player player = event.getPlayer();
		//Only the item in hand is checked.
		if (!event.getItem().equals(player.getInventory().getItemInMainHand())) {
			return;
		}
		//Calculation for percentage of health.
		Double warnPercent = (event.getItem().getType().getMaxDurability()) * (customConfig.getDouble("Percent Warn")/100);
		//Item Meta from Damageable Class
		Damageable inHand = (Damageable) player.getInventory().getItemInMainHand().getItemMeta();
		//Durability calculation.
		int durability = event.getItem().getType().getMaxDurability() - inHand.getDamage();
		//Create Lore variable, read from Config
		String addlore = customConfig.getString("Low Pick Lore");
		//If the current item in hand is lower or equal to percentage health from config file.
		if (durability <= warnPercent && durability >= 1) {
			//Create ItemStack & ItemMeta from item in hand.
			ItemStack itemS = player.getInventory().getItemInMainHand();
			ItemMeta itemM = player.getInventory().getItemInMainHand().getItemMeta();
			//If the item in hand has lore, proceed into here.
			if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore()) {
				//Create the item lore variables.
				List<String> lore = player.getInventory().getItemInMainHand().getItemMeta().getLore();
				//Contains variable to check if the lore is already there.
				if (!lore.contains(addlore)) {
					//Player sends the warning message.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Percent Warn Msg")));
					//Adds the lore to variables and settings.
					lore.add(addlore);
					itemM.setLore(lore);
					itemS.setItemMeta(itemM);
				}
			} else {
				//If the item didn't have lore, do the same thing but create the arraylist for lore.
				List <String> lore = new ArrayList<String>();
				lore.add(addlore);
				itemM.setLore(lore);
				itemS.setItemMeta(itemM);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Percent Warn Msg")));
			}
		}
		//Durability is above the config percentage.
		else {
			//If the item has lore
			if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().hasLore()) {
				//See if it contains the warning message lore.
				if (event.getPlayer().getInventory().getItemInMainHand().getItemMeta().getLore().contains(addlore)) {
					//If yes, proceed to remove the lore.
					ItemStack itemS = player.getInventory().getItemInMainHand();
					ItemMeta itemM = player.getInventory().getItemInMainHand().getItemMeta();
					List<String> newLore = player.getInventory().getItemInMainHand().getItemMeta().getLore();
					newLore.remove(addlore);
					itemM.setLore(newLore);
					itemS.setItemMeta(itemM);
				}
			}
		}
	}

	//On Pickaxe break event.
	@EventHandler
	public void onPickaxeBreak(PlayerItemBreakEvent event) throws NullPointerException {
		//The item that broke.
		ItemStack brokenItem = event.getBrokenItem();
		//Player & username.
		Player player = event.getPlayer();
		String user = player.getDisplayName();
		//If the item broken was a diamond pickaxe.
		if(brokenItem.getType() == Material.DIAMOND_PICKAXE) {
			//Reads the broken item's meta.
			brokenItem.getItemMeta();
			//If the player has playerspecific enabled on config file, top method if so.
			if (getConfig().getBoolean("Player Specific")) {
				//Check if the item meta contains the username.
				if(brokenItem.getItemMeta().toString().toLowerCase().contains(ChatColor.stripColor(user).toLowerCase())) {
					//If yes, then the player succeeds!
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Item Broken Msg")));
					reward(player);
				} else
					//Otherwise, notify the player of wrong item broken lore.
					player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Wrong player")));
			} else {
				//If item was player non-specific, top method isn't activated.
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Item Broken Msg")));
				reward(player);
			}
		} else {
			//Correct item broken was not what was broken.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Wrong Item Broken Msg")));
		}
		//Clear whatever stack is left in the player's main hand.
		if(brokenItem.equals(player.getInventory().getItemInMainHand())) {
			player.getInventory().getItemInMainHand().setAmount(0);
		}
	}

	//Reward event (if player unlocks them).
	public void reward(Player player) {
		//Reward Item is created from config.
		ItemStack item = new ItemStack(Material.valueOf(customConfig.getString("Compensation Item").toUpperCase()));
		item.setAmount(customConfig.getInt("Compensation Item Amount"));
		//If we are to give out commands, proceed here.
		if(getConfig().getBoolean("Compensation Command Toggle")) {
			Bukkit.getServer().dispatchCommand(getServer().getConsoleSender(), cmd(player));
		//If we are to give out an item, proceed here.
		} else if (getConfig().getBoolean("Compensation Item Toggle")) {
			//If the inventory is full, store the reward in the GUI.
			if(player.getInventory().firstEmpty() == -1) {
				gui(player).addItem(item);
				player.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " " + customConfig.getString("Inventory Full Msg")));
			} else
				//Else the item will fall into the player's inventory.
				player.getInventory().addItem(item);
		} else {
			//If both are disabled, give an error message to report to admins or in console for admins.
			player.sendMessage("Uh oh, there was an error when you broke your pickaxe. Contact an admin to reset rewards.");
			System.out.println("Check your Pickaxe Check config and make sure item or command toggles are enabled.");
		}
	}

	//The player's own rewards GUI that /pcredeem opens.
	public Inventory gui(Player player) {
		return guis.computeIfAbsent(player.getName(), name -> Bukkit.createInventory(player, 9, ChatColor.translateAlternateColorCodes('&', customConfig.getString("Gui Title"))));
	}

	//If command should have to replace the {PLAYER} in the config file with the player's name.
	public String cmd(Player player) {
		String cmd = customConfig.getString("Compensation Command");
		//Only replace when the config actually contains the {PLAYER} placeholder.
		if(cmd.contains("{PLAYER}")) {
			return cmd.replaceAll("\\{PLAYER}", player.getName());
		} else {
			return cmd;
		}
	}

	//Opens the rewards GUI for /pcredeem.
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(sender.hasPermission("pc.redeem") && label.equalsIgnoreCase("pcredeem")){
			if(sender instanceof Player) {
				Player player = (Player) sender;
				player.openInventory(gui(player));
				return true;
			} else {
				sender.sendMessage(ChatColor.translateAlternateColorCodes('&', prefix + " &cInsufficient permissions."));
			}
		}
		return false;
	}

	//On Disable
	@Override
	public void onDisable() {

	}
}
