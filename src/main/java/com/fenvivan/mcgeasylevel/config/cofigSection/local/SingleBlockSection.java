/*
 * Holds the experience settings for one block entry: exp and random.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

public final class SingleBlockSection extends PluginConfigSection {

	public static class Path {
		public static final String EXP = "exp";
		public static final String RANDOM = "random";
	}

	private int exp = 0;

	public int getExp() {
		return exp;
	}

	private int random = 1;

	public int getRandom() {
		return random;
	}

	public SingleBlockSection(ConfigurationSection section) {
		super(section);
		// A null section means the block is not listed. This guard keeps the checks from
		// dereferencing null, and the defaults exp 0 and random 1 remain.
		if (section != null) {
			if (this.checkIsInt(Path.EXP)) {
				this.exp = this.getSection().getInt(Path.EXP);
			}
			if (this.checkIsInt(Path.RANDOM)) {
				// The stored value is the configured one plus one, so "random: 3" gives 4.
				this.random = this.getSection().getInt(Path.RANDOM) + 1;
			}
		}
	}

}
