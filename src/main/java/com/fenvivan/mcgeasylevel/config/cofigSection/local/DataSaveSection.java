/*
 * Reads the "data-save" options from the main config: an enable flag and an integer interval.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.local;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;

import org.bukkit.configuration.ConfigurationSection;

/*
 * data-save:
 */
public final class DataSaveSection extends PluginConfigSection {

	public static class Path {
		public static final String ENABLE = "enable";
		public static final String INTERVAL = "interval";
	}

	private boolean enable;
	private int interval;

	public DataSaveSection(ConfigurationSection section) {
		super(section);
		// Absent or mistyped keys leave the defaults false and 0. Interval gets no range check, so
		// 0 or negative values pass through.
		if (this.checkIsBoolean(Path.ENABLE)) {
			this.enable = this.getSection().getBoolean(Path.ENABLE);
		}
		if (this.checkIsInt(Path.INTERVAL)) {
			this.interval = this.getSection().getInt(Path.INTERVAL);
		}
	}

	public int getInterval() {
		return interval;
	}

	public boolean isEnable() {
		return enable;
	}

}
