/*
 * Wraps one player's configuration section, fills in any missing name, level and exp keys when it
 * is built, and caches their values for the getters. The static setters work differently: they
 * look up the player's data through the plugin's player config, write the new value into that
 * section and save the file. Each setter call therefore costs one save.
 */
package com.fenvivan.mcgeasylevel.config.cofigSection.playerData;

import com.fenvivan.mcgeasylevel.config.PlayerLevelDataFileYMLConfig;
import com.fenvivan.mcgeasylevel.config.cofigSection.PluginConfigSection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;

public final class PlayerDataSection extends PluginConfigSection {

    public static class Path {
        public static final String NAME = "name";
        public static final String LEVEL = "level";
        public static final String EXP = "exp";

    }

    private String name;
    private int level;
    private int exp;

    public int getLevel() {
        return level;
    }

    public int getExp() {
        return exp;
    }

    /**
     * Each key is checked in turn. A missing or wrongly typed value is replaced by a default (the
     * player's current name, level 1 or exp 0) before it is read back, so each field matches what
     * the section now holds.
     */
    public PlayerDataSection(ConfigurationSection section, Player player) {
        super(section);
        if ( !checkIsString(Path.NAME) ) {
            section.createSection(Path.NAME);
            section.set(Path.NAME, player.getName() );
        }
        name = section.getString(Path.NAME);
        if ( !checkIsInt(Path.LEVEL) ) {
            section.createSection(Path.LEVEL);
            section.set(Path.LEVEL, 1);
        }
        level = section.getInt(Path.LEVEL);
        if ( !checkIsInt(Path.EXP) ) {
            section.createSection(Path.EXP);
            section.set(Path.EXP, 0);
        }
        exp = section.getInt(Path.EXP);
    }

    /**
     * Changes only the stored section, not the cached level field, and then calls save on the
     * player config.
     */
    public static void setLevel(Player player, int level) {
        PlayerLevelDataFileYMLConfig config = MCGEasyLevel.getPlugin().getPlayerConfig();
        PlayerDataSection data = config.getPlayerData(player);
        data.getSection().set(Path.LEVEL, level);
        config.save();

    }

    /**
     * Same steps as setLevel, applied to the exp key.
     */
    public static void setExp(Player player, int exp) {
        PlayerLevelDataFileYMLConfig config = MCGEasyLevel.getPlugin().getPlayerConfig();
        PlayerDataSection data = config.getPlayerData(player);
        data.getSection().set(Path.EXP, exp);
        config.save();

    }
}
