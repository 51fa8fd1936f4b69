/*
 * Holds one level's settings from the exp section: the max-exp integer and a prefix string.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class SingleLevelExpSection extends PluginConfigSection {

	public static class Path {
		public static final String MAX_EXP = "max-exp";
		public static final String PREFIX = "prefix";
	}

	private int maxExp;

	public int getMaxExp() {
		return maxExp;
	}

	private String prefix;

	public String getPrefix() {
		return prefix;
	}

	public SingleLevelExpSection(ConfigurationSection section) {
		super(section);
		// A null section, which ExpConfigSection.getSingle returns for an unlisted level, skips
		// both checks. maxExp then stays 0 and prefix stays null, and the same defaults apply when
		// a key is missing or mistyped.
		if (section != null) {
			if (this.checkIsInt(Path.MAX_EXP)) {
				this.maxExp = this.getSection().getInt(Path.MAX_EXP);
			}
			if (this.checkIsString(Path.PREFIX)) {
				this.prefix = this.getSection().getString(Path.PREFIX);
			}
		}
	}

}
