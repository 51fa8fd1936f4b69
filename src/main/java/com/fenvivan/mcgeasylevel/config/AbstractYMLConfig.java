/*
 * Wraps one YAML file in the plugin's data folder. The constructor only records the folder and
 * base name. load() resolves "<name>.yml", creates the file for the two known names if it is
 * missing, parses it and then calls the subclass's onLoad hook. save() writes the in-memory
 * configuration back to that file, and reload() hands off entirely to onReload. load must run
 * before save or getConfiguration, because file and configuration stay null until it does.
 */
package com.fenvivan.mcgeasylevel.config;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.io.File;
import java.io.IOException;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public abstract class AbstractYMLConfig implements PluginConfig {

	protected String name;
	protected File parent;
	protected YamlConfiguration configuration;
	protected File file;

	public AbstractYMLConfig(File parent, String name) {
		this.parent = parent;
		this.name = name;
	}

	public YamlConfiguration getConfiguration() {
		return configuration;
	}

	public String getName() {
		return name;
	}

	public void load() {
		file = new File(parent, name + ".yml");
		// A file is created when absent only for "config" and "playerData"; any other name is
		// parsed as it stands.
		if (name.equals("config")) {
			if (!file.exists()) {
				MCGEasyLevel.getPlugin().saveDefaultConfig();
			}
		}
		if (name.equals("playerData")) {
			if (!file.exists()) {
				try {
					file.createNewFile();
				} catch (IOException e) {
					System.out.println(PluginLang.getMessage(PluginLang.FILE_CREATE_ERROR));
				}
			}
		}
		configuration = YamlConfiguration.loadConfiguration(file);
		this.onLoad();
	}

	/**
	 * IO failures are printed to standard output with the red plugin title and then swallowed, so
	 * the caller gets no signal that the write failed.
	 */
	public void save() {
		try {
			configuration.save(file);
		} catch (IOException e) {
			System.out.println(PluginSystem.getPluginTitle(ChatColor.RED)
					+ PluginLang.getMessage(PluginLang.FILE_SAVE_ERROR, file.getName()));

		}
	}

	public void reload() {
		this.onReload();
	}

	protected abstract void onReload();

	protected abstract void onLoad();

}
