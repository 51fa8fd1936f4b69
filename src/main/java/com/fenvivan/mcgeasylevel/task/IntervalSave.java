/*
 * Periodic task that writes the level data of online players through each player's PlayerLevel,
 * then prints a success line. The most recently constructed instance is kept in a static field, so
 * clear can cancel that task from anywhere and then drop the reference.
 */
package com.fenvivan.mcgeasylevel.task;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public final class IntervalSave extends BukkitRunnable {

    private static IntervalSave instance;

    public static IntervalSave getInstance() {
        return instance;
    }

    public IntervalSave() {
        // Each construction replaces the stored instance, so clear and getInstance only reach the
        // newest one.
        IntervalSave.instance = this;
    }

    /**
     * 清除任務
     */
    public void clear() {
        if(!instance.isCancelled()) {
            instance.cancel();
        }
        IntervalSave.instance = null;
        System.out.println(PluginSystem.getPluginTitle(ChatColor.RED) + PluginLang.getMessage(PluginLang.DATA_STORAGE_STOP));
    }

    @Override
    public void run() {
        HashMap<Player, PluginPlayer> onlinePlayers = PluginPlayer.onlinePlayers;
        // A null map is treated as empty: nothing is saved, yet the success message below still
        // prints.
        if(onlinePlayers == null) {
            onlinePlayers = new HashMap<>();
        }
        for(Player onlinePlayer : Bukkit.getOnlinePlayers()) {
            // Online players without an entry in the plugin's map are skipped.
            if(onlinePlayers.containsKey(onlinePlayer)) {
                PluginPlayer pluginPlayer = onlinePlayers.get(onlinePlayer);
                PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
                playerLevel.updateData();
            }
        }
        System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN) + PluginLang.getMessage(PluginLang.DATA_STORAGE_SUCCESS));
    }
}
