/*
 * Passes every joining player to PluginPlayer.registerPlayer. The block and mob listeners later
 * fetch that player through PluginPlayer.get, and PlayerQuitServerListener undoes the registration
 * on quit.
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * 玩家加入游戏时触发的事件
 */
public class PlayerJoinServerListener implements Listener {
    @EventHandler
    public void onPlayerJoinServer(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        PluginPlayer.registerPlayer(player);
    }
}
