/*
 * Stores per-player data in "playerData.yml", one top-level section per player keyed by the UUID
 * string, and registers itself with the plugin on load.
 */
package com.fenvivan.mcgeasylevel.config;

import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.playerData.PlayerDataSection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

import org.bukkit.entity.Player;

public final class PlayerLevelDataFileYMLConfig extends AbstractYMLConfig {

	public PlayerLevelDataFileYMLConfig() {
		super(MCGEasyLevel.getPlugin().getDataFolder(), "playerData");
	}

	/**
	 * Returns the existing section for the player's UUID, or creates an empty one and saves at
	 * once, so a new player's first lookup also writes that entry to disk.
	 */
	public PlayerDataSection getPlayerData(Player player) {
		String uuid = player.getUniqueId().toString();
		PlayerDataSection playerDataSection;
		if (PluginConfigSection.checkIsSection(this.configuration, uuid)) {
			playerDataSection = new PlayerDataSection(this.configuration.getConfigurationSection(uuid), player);
		} else {
			playerDataSection = new PlayerDataSection(this.configuration.createSection(uuid), player);
			this.save();
		}
		return playerDataSection;
	}

	@Override
	protected void onReload() {
		new PlayerLevelDataFileYMLConfig().load();
	}

	@Override
	protected void onLoad() {
		MCGEasyLevel.getPlugin().setPlayerConfig(this);
	}

}
