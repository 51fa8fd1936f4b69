/*
 * Awards experience for breaking blocks. Each uncancelled break looks up the broken block's
 * material name in the local block configuration. On a match it fires a PlayerGainExpEvent, which
 * PlayerGainExpListener turns into an addExp call. Bukkit runs callEvent handlers synchronously,
 * so the experience is already added when onPlayerDestroyBlock calls pluginPlayer.update().
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.config.cofigSection.local.SingleBlockSection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;

/**
 * 玩家破坏方块事件监听器
 */
public class PlayerDestroyBlockListener implements Listener {
    /**
     * ignoreCancelled = true skips breaks that another plugin has cancelled, so blocks that stay
     * in place grant no experience.
     */
    @EventHandler(ignoreCancelled = true)
    public void onPlayerDestroyBlock(BlockBreakEvent event) {
        if (event.getPlayer() != null) {
            Player player = event.getPlayer();
            Block block = event.getBlock();
            PluginPlayer pluginPlayer = PluginPlayer.get(player);
            PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
            playerAddExp(playerLevel, block);
            pluginPlayer.update();
        }
    }

    /**
     * 玩家破坏方块后增加经验
     *
     * @param playerLevel PlayerLevel
     * @param block       Block
     */
    private void playerAddExp(PlayerLevel playerLevel, Block block) {
        if (MCGEasyLevel.getPlugin().getLocalConfig().getBlockSection().isEnable()) {
            // The lookup key is the Material constant name, such as STONE, so configuration keys
            // must use that spelling.
            String name = block.getType().name();
            SingleBlockSection blockConfig = MCGEasyLevel.getPlugin().getLocalConfig().getBlockSection().getList().getSingle(name);
            if (blockConfig != null) {
                // getRandom is the configured random plus one, so exp 5 with random 3 gives 5 to 8
                // experience.
                Bukkit.getPluginManager().callEvent(new PlayerGainExpEvent(playerLevel, (blockConfig.getExp() + new Random().nextInt(blockConfig.getRandom()))));
            }
        }
    }
}
