// Stand-in for the server's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private final File file = new File(Bukkit.getServer().getPluginFolder(), "config.yml");
	private final String defaultConfig;
	private final FileConfiguration config;

	public JavaPlugin() {
		try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
			defaultConfig = new String(in.readAllBytes());
			// When the file exists, the bundled config.yml is not used as defaults, unlike the
			// server, which keeps it as the configuration's defaults.
			config = new FileConfiguration(file.exists() ? Files.readString(file.toPath()) : defaultConfig);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public Bukkit getServer() {
		return Bukkit.getServer();
	}

	public FileConfiguration getConfig() {
		return config;
	}

	public void saveConfig() {
		write(config.saveToString());
	}

	public void saveDefaultConfig() {
		if (!file.exists()) {
			write(defaultConfig);
		}
	}

	private void write(String text) {
		try {
			Files.writeString(file.toPath(), text);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
