/*
 * Reads three scoreboard switches: a master enable, the sidebar and the player list.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class ScoreboardConfigSection extends PluginConfigSection {

	public static class Path {
		public static String ENABLE = "enable";
		public static String SIDEBAR_ENABLE = "sidebar-enable";
		public static String PLAYER_LIST_ENABLE = "player-list-enable";
	}

	/**
	 * These are boxed Boolean fields, unlike the primitive flags in sibling sections, so they stay
	 * null rather than false when a key is missing or not a boolean.
	 */
	private Boolean enable;

	public Boolean getEnable() {
		return enable;
	}

	private Boolean sidebarEnable;

	public Boolean getSidebarEnable() {
		return sidebarEnable;
	}

	private Boolean playerListEnable;

	public Boolean getPlayerListEnable() {
		return playerListEnable;
	}

	public ScoreboardConfigSection(ConfigurationSection section) {
		super(section);
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = section.getBoolean(Path.ENABLE);
		}
		if (this.checkIsBoolean(Path.SIDEBAR_ENABLE)) {
			this.sidebarEnable = section.getBoolean(Path.SIDEBAR_ENABLE);
		}
		if (this.checkIsBoolean(Path.PLAYER_LIST_ENABLE)) {
			this.playerListEnable = section.getBoolean(Path.PLAYER_LIST_ENABLE);
		}
	}

}
