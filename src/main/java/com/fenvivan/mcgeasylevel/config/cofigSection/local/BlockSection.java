/*
 * Reads the "block" part of the main config: an enable flag, plus an optional "list" section
 * wrapped as a BlockListSection for per-block lookups.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class BlockSection extends PluginConfigSection {

	public static class Path {
		public static final String ENABLE = "enable";
		public static final String LIST = "list";
	}

	private boolean enable;

	public boolean isEnable() {
		return enable;
	}

	private BlockListSection list;

	public BlockListSection getList() {
		return list;
	}

	public BlockSection(ConfigurationSection section) {
		super(section);
		// When its key is missing or mistyped, enable stays false and list stays null.
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = this.getSection().getBoolean(Path.ENABLE);
		}
		if (this.checkIsSection(Path.LIST)) {
			this.list = new BlockListSection(section.getConfigurationSection(Path.LIST));
		}
	}

}
