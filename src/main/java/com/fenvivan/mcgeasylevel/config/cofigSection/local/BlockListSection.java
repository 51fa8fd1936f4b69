/*
 * Looks up per-block settings under "block.list", keyed by block name.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

public final class BlockListSection extends PluginConfigSection {

	public BlockListSection(ConfigurationSection section) {
		super(section);
	}

	/**
	 * Color codes are stripped before the lookup. An unknown name yields a SingleBlockSection over
	 * null, which keeps exp 0 and random 1.
	 */
	public SingleBlockSection getSingle(String name) {
		name = ChatColor.stripColor(name);
		if (this.getSection().contains(name)) {
			return new SingleBlockSection(this.getSection().getConfigurationSection(name));
		}
		return new SingleBlockSection(null);
	}

}
