/*
 * Base for typed views over part of the YAML tree. Subclasses pass a ConfigurationSection to the
 * constructor and use the protected checks to decide whether to read each key. The static variants
 * run the same checks against a whole file configuration.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class PluginConfigSection {

	private ConfigurationSection section;

	public ConfigurationSection getSection() {
		return section;
	}

	public PluginConfigSection(ConfigurationSection section) {
		this.section = section;
	}

	/**
	 * A check is true only when the path exists and holds the named type. These instance checks
	 * dereference the section, so they need a non-null one.
	 */
	protected boolean checkIsBoolean(String path) {
		if (!this.section.contains(path) || !this.section.isBoolean(path)) {
			return false;
		}
		return true;
	}

	protected boolean checkIsString(String path) {
		if (!this.section.contains(path) || !this.section.isString(path)) {
			return false;
		}
		return true;
	}

	protected boolean checkIsInt(String path) {
		if (!this.section.contains(path) || !this.section.isInt(path)) {
			return false;
		}
		return true;
	}

	protected boolean checkIsSection(String path) {
		if (!this.section.contains(path) || !this.section.isConfigurationSection(path)) {
			return false;
		}
		return true;
	}

	public static boolean checkIsSection(FileConfiguration config, String path) {
		if (!config.contains(path) || !config.isConfigurationSection(path)) {
			return false;
		}
		return true;
	}

	public static boolean checkIsString(FileConfiguration config, String path) {
		if (!config.contains(path) || !config.isString(path)) {
			return false;
		}
		return true;
	}
}
