/*
 * Reads the "entity" part of the main config: an enable flag, plus an optional "list" section
 * wrapped as an EntityListSection.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class EntitySection extends PluginConfigSection {

	public static class Path {
		public static final String ENABLE = "enable";
		public static final String LIST = "list";
	}

	private boolean enable;

	public boolean isEnable() {
		return enable;
	}

	private EntityListSection list;

	public EntityListSection getList() {
		return list;
	}

	public EntitySection(ConfigurationSection section) {
		super(section);
		// Missing or mistyped keys leave enable false and list null, so callers of getList must
		// expect null.
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = this.getSection().getBoolean(Path.ENABLE);
		}
		if (this.checkIsSection(Path.LIST)) {
			this.list = new EntityListSection(section.getConfigurationSection(Path.LIST));
		}
	}

}
