/*
 * Groups the "player" part of the main config into three subsections: scoreboard, prefix and exp.
 * Each is built from its own child section when that child exists. A missing child leaves its
 * getter returning null, so for example getExpConfigSection must be checked before any per-level
 * lookup.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class PlayerConfigSection extends PluginConfigSection {

	public static class Path {
		public static final String SCOREBOARD = "scoreboard";
		public static final String PREFIX = "prefix";
		public static final String EXP = "exp";
	}

	private ScoreboardConfigSection scoreboardConfigSection;

	public ScoreboardConfigSection getScoreboardConfigSection() {
		return scoreboardConfigSection;
	}

	private PrefixConfigSection prefixConfigSection;

	public PrefixConfigSection getPrefixConfigSection() {
		return prefixConfigSection;
	}

	private ExpConfigSection expConfigSection;

	public ExpConfigSection getExpConfigSection() {
		return expConfigSection;
	}

	public PlayerConfigSection(ConfigurationSection section) {
		super(section);
		// Each subsection is parsed eagerly here, so its type checks and defaults are applied
		// once, at load time.
		if (this.checkIsSection(Path.SCOREBOARD)) {
			this.scoreboardConfigSection = new ScoreboardConfigSection(section.getConfigurationSection(Path.SCOREBOARD));
		}
		if (this.checkIsSection(Path.PREFIX)) {
			this.prefixConfigSection = new PrefixConfigSection(section.getConfigurationSection(Path.PREFIX));
		}
		if (this.checkIsSection(Path.EXP)) {
			this.expConfigSection = new ExpConfigSection(section.getConfigurationSection(Path.EXP));
		}
	}

}
