/*
 * Reads three boolean switches for player prefixes: a master enable, plus separate flags for the
 * display name and the player-list name.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

/*
 * prefix:
 */
public final class PrefixConfigSection extends PluginConfigSection {

	public static class Path {
		public static final String ENABLE = "enable";
		public static final String DISPLAY_NAME_ENABLE = "display-name-enable";
		public static final String LIST_NAME_ENABLE = "list-name-enable";
	}

	private boolean enable;

	public boolean isEnable() {
		return enable;
	}

	private boolean displayNameEnable;

	public boolean isDisplayNameEnable() {
		return displayNameEnable;
	}

	private boolean listNameEnable;

	public boolean isListNameEnable() {
		return listNameEnable;
	}

	public PrefixConfigSection(ConfigurationSection section) {
		super(section);
		// A flag is read only when it is present as a boolean; otherwise it stays false, so an
		// empty section turns every switch off.
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = section.getBoolean(Path.ENABLE);
		}
		if (this.checkIsBoolean(Path.DISPLAY_NAME_ENABLE)) {
			this.displayNameEnable = section.getBoolean(Path.DISPLAY_NAME_ENABLE);
		}
		if (this.checkIsBoolean(Path.LIST_NAME_ENABLE)) {
			this.listNameEnable = section.getBoolean(Path.LIST_NAME_ENABLE);
		}
	}

}
