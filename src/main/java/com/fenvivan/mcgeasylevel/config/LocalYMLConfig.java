/*
 * Reads the main "config.yml" into typed sections. The base class's load() parses the file, then
 * onLoad takes the language string and wraps each top-level block (data-save, mysql, player,
 * entity, block) in its own section class. A field is set only when its key exists with the
 * expected type, so a missing or mistyped block leaves that getter returning null. Last, the
 * instance registers itself with the plugin through setLocalConfig, which is how the rest of the
 * plugin reaches these settings.
 */
package com.fenvivan.mcgeasylevel.config;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.BlockSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.DataSaveSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.EntitySection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.MySQLConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.PlayerConfigSection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

public final class LocalYMLConfig extends AbstractYMLConfig {

	/**
	 * Top-level keys of config.yml, read in onLoad.
	 */
	public static class Path {
		public static final String LANGUAGE = "language";
		public static final String DATA_SAVE = "data-save";
		public static final String MYSQL = "mysql";
		public static final String PLAYER = "player";
		public static final String ENTITY = "entity";
		public static final String BLOCK = "block";
	}

	private String language;

	public String getLanguage() {
		return language;
	}

	private DataSaveSection dataSaveSection;

	public DataSaveSection getDataSaveSection() {
		return dataSaveSection;
	}

	private MySQLConfigSection mySQLConfigSection;

	public MySQLConfigSection getMySQLConfigSection() {
		return mySQLConfigSection;
	}

	private PlayerConfigSection playerConfigSection;

	public PlayerConfigSection getPlayerConfigSection() {
		return playerConfigSection;
	}

	private EntitySection entitySection;

	public EntitySection getEntitySection() {
		return entitySection;
	}

	private BlockSection blockSection;

	public BlockSection getBlockSection() {
		return blockSection;
	}

	public LocalYMLConfig() {
		super(MCGEasyLevel.getPlugin().getDataFolder(), "config");
	}

	@Override
	protected void onReload() {
		// This does not refresh the current object: it builds and loads a fresh instance, and that
		// instance's onLoad replaces the plugin's registered config, so any held reference to this
		// object keeps the old values.
		new LocalYMLConfig().load();
	}

	@Override
	protected void onLoad() {
		if (PluginConfigSection.checkIsString(this.configuration, Path.LANGUAGE)) {
			language = this.configuration.getString(Path.LANGUAGE);
		}
		if (PluginConfigSection.checkIsSection(this.configuration, Path.DATA_SAVE)) {
			dataSaveSection = new DataSaveSection(this.configuration.getConfigurationSection(Path.DATA_SAVE));
		}
		if (PluginConfigSection.checkIsSection(this.configuration, Path.MYSQL)) {
			mySQLConfigSection = new MySQLConfigSection(this.configuration.getConfigurationSection(Path.MYSQL));
		}
		if (PluginConfigSection.checkIsSection(this.configuration, Path.PLAYER)) {
			playerConfigSection = new PlayerConfigSection(this.configuration.getConfigurationSection(Path.PLAYER));
		}
		if (PluginConfigSection.checkIsSection(this.configuration, Path.ENTITY)) {
			entitySection = new EntitySection(this.configuration.getConfigurationSection(Path.ENTITY));
		}
		if (PluginConfigSection.checkIsSection(this.configuration, Path.BLOCK)) {
			blockSection = new BlockSection(this.configuration.getConfigurationSection(Path.BLOCK));
		}
		// Registration comes last so the plugin only ever receives an instance whose sections are
		// already built.
		MCGEasyLevel.getPlugin().setLocalConfig(this);
	}

}
