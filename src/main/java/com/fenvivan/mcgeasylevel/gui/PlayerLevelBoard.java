/*
 * Builds the sidebar showing a player's level, progress bar and experience, and attaches it to the
 * player. update reads the sidebar switch from the local configuration, rebuilds the objective
 * through create, stores this board on the PluginPlayer and shows it. The board reflects
 * experience only as of the last update call.
 */
package com.fenvivan.mcgeasylevel.gui;

import com.fenvivan.mcgeasylevel.config.cofigSection.local.PlayerConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.ScoreboardConfigSection;
import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;

/**
 * 玩家等级记分板GUI
 */
public final class PlayerLevelBoard extends AbstractScoreBoard {

    public PlayerLevelBoard(PluginPlayer pluginPlayer) {
        super(pluginPlayer);
    }

    /**
     * 创建记分板
     *
     * @param side 是否在侧边显示
     * @return PlayerLevelBoard
     */
    private PlayerLevelBoard create(boolean side) {
        PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
        Player player = pluginPlayer.getPlayer();
        String scoreboardName = player.getName();

        // With side false nothing is built, and the scoreboard keeps whatever objectives it
        // already has.
        if (side) {
            Objective objective = scoreboard.getObjective(scoreboardName);
            // registerNewObjective throws when an objective with that name already exists, so the
            // previous one, named after the player, is removed first; this also drops its old
            // lines.
            if (objective != null) {
                objective.unregister();
            }
            Objective scoreboardObject = scoreboard.registerNewObjective(scoreboardName, "dummy", ChatColor.YELLOW + PluginLang.getMessage(PluginLang.SCOREBOARD_TITLE));
            scoreboardObject.setDisplaySlot(DisplaySlot.SIDEBAR);

            String displayLevel = "";

            boolean enable = MCGEasyLevel.getPlugin().getLocalConfig().getPlayerConfigSection().getPrefixConfigSection().isEnable();

            // With prefixes enabled the level line is the player's prefix text; otherwise it reads
            // like Lv.7 for level 7.
            if (enable) {
                displayLevel = playerLevel.getPlayerPrefix().getPrefix();
            }

            if (!enable) {
                displayLevel = "Lv." + playerLevel.getLevel();
            }

            // Sidebar lines sort by score, highest first, so the level line (2) sits above the bar
            // (1) and the gold experience line (0), such as 150/300.
            Score levelLine = scoreboardObject.getScore(displayLevel);
            levelLine.setScore(2);

            Score progressLine = scoreboardObject.getScore(playerLevel.getProgressBar());
            progressLine.setScore(1);

            Score expLine = scoreboardObject.getScore(ChatColor.GOLD + "" + playerLevel.getExp() + "/" + playerLevel.getMaxExp());
            expLine.setScore(0);
        }
        return this;
    }

    /**
     * 更新记分板显示
     */
    public void update() {
        PlayerConfigSection playerConfigSection = MCGEasyLevel.getPlugin().getLocalConfig().getPlayerConfigSection();
        ScoreboardConfigSection configSection = playerConfigSection.getScoreboardConfigSection();
        boolean sideBarEnable = configSection.getSidebarEnable();
        pluginPlayer.setPlayerBoard(create(sideBarEnable));
        // With the sidebar off, the SIDEBAR slot is cleared so a board shown earlier disappears,
        // yet the scoreboard is still assigned to the player.
        if (sideBarEnable) {
            open();
        } else {
            clear(DisplaySlot.SIDEBAR);
            open();
        }
    }

    /**
     * Unlike close, this clears any slot and does not reassign the scoreboard.
     */
    public void clear(DisplaySlot slot) {
        scoreboard.clearSlot(slot);
    }

}
