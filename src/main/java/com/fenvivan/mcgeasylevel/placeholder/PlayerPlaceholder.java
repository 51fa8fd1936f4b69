/*
 * Registers with PlaceholderAPI under the identifier mcgeasylevel and answers each placeholder
 * request for a player. It looks up that player's PluginPlayer and reads one value from its
 * PlayerLevel. The author and version come from the description of the plug-in instance passed in.
 */
package com.fenvivan.mcgeasylevel.placeholder;

import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.entity.Player;

/**
 * PlaceholderAPI变量: %mcgeasylevel_level%, %mcgeasylevel_exp%, %mcgeasylevel_max_exp%,
 * %mcgeasylevel_prefix% and %mcgeasylevel_progress_bar%.
 */
public final class PlayerPlaceholder extends PlaceholderExpansion {

    private final MCGEasyLevel plugin;

    public PlayerPlaceholder(MCGEasyLevel plugin) {
        this.plugin = plugin;
    }

    @Override
    public String getIdentifier() {
        // Prefix of every placeholder this expansion owns. PlaceholderAPI passes only the part
        // after mcgeasylevel_ as params, so %mcgeasylevel_max_exp% arrives here as max_exp.
        return "mcgeasylevel";
    }

    @Override
    public String getAuthor() {
        return String.join(", ", plugin.getDescription().getAuthors());
    }

    @Override
    public String getVersion() {
        return plugin.getDescription().getVersion();
    }

    /**
     * Answers from the player's PlayerLevel; a player not registered, or an unknown name, gives
     * null.
     */
    @Override
    public String onPlaceholderRequest(Player player, String params) {
        PluginPlayer pluginPlayer = PluginPlayer.get(player);
        if (pluginPlayer == null) {
            return null;
        }
        PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
        // Numbers become text through String.valueOf. For a player at level 3 with 30 exp, level
        // gives "3" and exp gives "30". Prefix and progress_bar come back already as strings.
        switch (params) {
            case "level":
                return String.valueOf(playerLevel.getLevel());
            case "exp":
                return String.valueOf(playerLevel.getExp());
            case "max_exp":
                return String.valueOf(playerLevel.getMaxExp());
            case "prefix":
                return playerLevel.getPlayerPrefix().getPrefix();
            case "progress_bar":
                return playerLevel.getProgressBar();
            default:
                return null;
        }
    }
}
