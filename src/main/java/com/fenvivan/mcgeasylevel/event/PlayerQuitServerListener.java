/*
 * Passes each quitting player to PluginPlayer.unregisterPlayer, the counterpart of the
 * registration done on join. At plugin shutdown, players still online go through
 * PluginPlayer.unregisterAll instead.
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

/**
 * 玩家退出时触发的事件
 */
public class PlayerQuitServerListener implements Listener {
    @EventHandler
    public void onPlayerQuitServer(PlayerQuitEvent event) {
        Player player = event.getPlayer();
        PluginPlayer.unregisterPlayer(player);
    }

}
