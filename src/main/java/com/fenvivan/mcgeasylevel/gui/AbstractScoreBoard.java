/*
 * Base for per-player scoreboards. Each instance keeps its PluginPlayer and its own Scoreboard;
 * open assigns that scoreboard to the player, and close can empty the sidebar before reassigning
 * it.
 */
package com.fenvivan.mcgeasylevel.gui;

import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * 抽象记分板
 */
public abstract class AbstractScoreBoard implements PluginScoreboard {
    protected PluginPlayer pluginPlayer;
    protected Scoreboard scoreboard;
    protected static ScoreboardManager scoreboardManager;

    public AbstractScoreBoard(PluginPlayer pluginPlayer) {
        this.pluginPlayer = pluginPlayer;
        scoreboardManager = Bukkit.getScoreboardManager();
        // The field is still null inside the constructor, so every board gets a fresh Scoreboard
        // of its own.
        if (scoreboard == null) {
            scoreboard = scoreboardManager.getNewScoreboard();
        }
    }

    @Override
    public void open() {
        pluginPlayer.getPlayer().setScoreboard(scoreboard);
    }

    @Override
    public void close(DisplaySlot slot) {
        // Only SIDEBAR is cleared; for any other slot the scoreboard is left unchanged but is
        // still reassigned to the player.
        if (slot == DisplaySlot.SIDEBAR) {
            scoreboard.clearSlot(DisplaySlot.SIDEBAR);
        }
        pluginPlayer.getPlayer().setScoreboard(scoreboard);
    }
}
