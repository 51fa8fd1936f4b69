/*
 * Contract for plugin scoreboards: open shows the board to its player, and close takes the display
 * slot to hide.
 */
package com.fenvivan.mcgeasylevel.gui;

import org.bukkit.scoreboard.DisplaySlot;

/**
 * 记分板模版父类
 */
public interface PluginScoreboard {

    void open();

    void close(DisplaySlot slot);

}
