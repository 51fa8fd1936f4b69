/*
 * Looks up per-entity settings under "entity.list", keyed by entity name.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

public final class EntityListSection extends PluginConfigSection {

	public EntityListSection(ConfigurationSection section) {
		super(section);
	}

	/**
	 * Color codes are stripped first, so "§cZombie" finds the key "Zombie". An unknown name yields
	 * a SingleEntitySection over null with exp 0 and random 1.
	 */
	public SingleEntitySection getSingle(String name) {
		name = ChatColor.stripColor(name);
		if (this.getSection().contains(name)) {
			return new SingleEntitySection(this.getSection().getConfigurationSection(name));
		}
		return new SingleEntitySection(null);
	}

}
