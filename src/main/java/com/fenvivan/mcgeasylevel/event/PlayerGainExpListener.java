/*
 * Applies each PlayerGainExpEvent by adding its amount to the carried PlayerLevel. The listeners
 * that fired the event refresh the display after callEvent returns.
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.player.PlayerLevel;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * 玩家经验变化时监听的事件
 */
public class PlayerGainExpListener implements Listener {
    @EventHandler
    public void onPlayerGainExp(PlayerGainExpEvent event) {
        PlayerLevel playerLevel = event.getPlayerLevel();
        playerLevel.addExp(event.getExp());
    }
}
