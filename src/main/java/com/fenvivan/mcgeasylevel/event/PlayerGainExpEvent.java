/*
 * Carries a player's PlayerLevel and an experience amount from the block and mob listeners to
 * PlayerGainExpListener, which applies it. The type does not implement Cancellable, so handlers
 * cannot veto the gain.
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.player.PlayerLevel;

import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * 玩家经验变化时触发的事件
 */
public class PlayerGainExpEvent extends Event {
    /**
     * Bukkit needs one static HandlerList per event class, returned by both getHandlers and the
     * static getHandlerList.
     */
    private static final HandlerList HANDLER_LIST = new HandlerList();
    private PlayerLevel playerLevel;
    private int exp;

    public PlayerLevel getPlayerLevel() {
        return this.playerLevel;
    }

    public int getExp() {
        return this.exp;
    }

    public PlayerGainExpEvent(PlayerLevel playerLevel, int exp) {
        this.playerLevel = playerLevel;
        this.exp = exp;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLER_LIST;
    }

    public static HandlerList getHandlerList() {
        return HANDLER_LIST;
    }
}
