/*
 * Reads the "player.exp" settings: a level-up message, a maximum level, and one child section per
 * level whose key is the level number as text.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;
import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;

public final class ExpConfigSection extends PluginConfigSection {

	public static class Path {
		public static final String LEVEL_UP_MESSAGE = "level-up-message";
		public static final String MAX_LEVEL = "max-level";
	}

	private String levelUpMessage;

	public String getLevelUpMessage() {
		return levelUpMessage;
	}

	private int maxLevel;

	public int getMaxLevel() {
		return maxLevel;
	}

	public ExpConfigSection(ConfigurationSection section) {
		super(section);
		// When its key is missing or mistyped, levelUpMessage stays null and maxLevel stays 0.
		if (this.checkIsString(Path.LEVEL_UP_MESSAGE)) {
			this.levelUpMessage = section.getString(Path.LEVEL_UP_MESSAGE);
		}
		if (this.checkIsInt(Path.MAX_LEVEL)) {
			this.maxLevel = section.getInt(Path.MAX_LEVEL);
		}
	}

	/**
	 * For level 5 this looks for the child "5". If that child is absent or not a section, a
	 * NO_SECTION message naming "5" is printed and a section over null is returned, with maxExp 0.
	 */
	public SingleLevelExpSection getSingle(int level) {
		if (this.checkIsSection(String.valueOf(level))) {
			return new SingleLevelExpSection(this.getSection().getConfigurationSection(String.valueOf(level)));
		}
		System.out.println(PluginSystem.getPluginTitle(ChatColor.RED)
				+ PluginLang.getMessage(PluginLang.NO_SECTION, String.valueOf(level)));
		return new SingleLevelExpSection(null);

	}

}
