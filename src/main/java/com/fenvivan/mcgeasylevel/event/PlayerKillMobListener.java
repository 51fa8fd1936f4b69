/*
 * Awards experience when a player kills a living entity. The entity's custom name, or its default
 * name when none is set, is looked up in the local entity configuration, and a match fires a
 * PlayerGainExpEvent handled by PlayerGainExpListener. That handler runs synchronously inside
 * callEvent, so playerLevel.update() afterwards sees the added experience.
 */
package com.fenvivan.mcgeasylevel.event;

import com.fenvivan.mcgeasylevel.config.cofigSection.local.SingleEntitySection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;

/**
 * 玩家杀怪后监听事件
 */
public class PlayerKillMobListener implements Listener {
    @EventHandler
    public void onPlayerKillMob(EntityDeathEvent event) {
        LivingEntity entity = event.getEntity();
        // getKiller is non-null only when a player is credited with the kill, so every other death
        // awards nothing.
        if (entity.getKiller() != null) {
            Player player = event.getEntity().getKiller();
            PluginPlayer pluginPlayer = PluginPlayer.get(player);
            PlayerLevel playerLevel = pluginPlayer.getPlayerLevel();
            playerAddExp(playerLevel, entity);
            playerLevel.update();
        }
    }

    /**
     * 玩家杀怪后增加经验
     *
     * @param playerLevel PlayerLevel
     * @param entity      动物
     */
    private void playerAddExp(PlayerLevel playerLevel, Entity entity) {
        if (MCGEasyLevel.getPlugin().getLocalConfig().getEntitySection().isEnable()) {
            String name;
            // A custom name takes priority, so a renamed mob is matched by its custom name and not
            // by its type name; configuration keys must match whichever name applies.
            if (entity.getCustomName() != null) {
                name = entity.getCustomName();
            } else {
                name = entity.getName();
            }
            SingleEntitySection entityConfig = MCGEasyLevel.getPlugin().getLocalConfig().getEntitySection().getList().getSingle(name);
            if (entityConfig != null) {
                // As with blocks, getRandom is the configured random plus one; exp 10 with random
                // 5 gives 10 to 15.
                Bukkit.getPluginManager().callEvent(new PlayerGainExpEvent(playerLevel, (entityConfig.getExp() + new Random().nextInt(entityConfig.getRandom()))));
            }
        }
    }
}
