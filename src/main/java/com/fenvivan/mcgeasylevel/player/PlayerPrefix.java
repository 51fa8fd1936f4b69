/*
 * Builds a level-based prefix for a player's name and applies it to the display name and the tab
 * list name, as the prefix config section directs. The name captured at construction is the base
 * that every update prepends to, so repeated updates replace the prefix and never stack it.
 * PlayerLevel creates one lazily and calls update after level changes. unregister puts the
 * captured name back as the display name.
 */
package com.fenvivan.mcgeasylevel.player;

import com.fenvivan.mcgeasylevel.config.cofigSection.local.PlayerConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.PrefixConfigSection;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * @description: 玩家前缀
 */
public final class PlayerPrefix {
    private PlayerLevel playerLevel;
    private String prefix;
    private String originDisplayName;

    public PlayerPrefix(PlayerLevel playerLevel) {
        this.playerLevel = playerLevel;
        // Captured once. If something else changes the display name later, update and unregister
        // overwrite that change with this value.
        originDisplayName = playerLevel.getPlayer().getDisplayName();
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * 更新
     */
    public void update() {
        PlayerConfigSection playerConfigSection = MCGEasyLevel
                .getPlugin()
                .getLocalConfig()
                .getPlayerConfigSection();
        //前缀配置文件
        PrefixConfigSection prefixConfigSection = playerConfigSection.getPrefixConfigSection();

        boolean prefixEnable = prefixConfigSection.isEnable();
        Player player = playerLevel.getPlayer();

        //如果没有添加前缀到玩家的昵称中
        if (!prefixEnable) {
            // With prefixes off, both names go back to the captured name and getPrefix returns an
            // empty string.
            this.prefix = "";
            player.setDisplayName(originDisplayName);
            player.setPlayerListName(originDisplayName);
        }

        //如果添加了前缀
        if (prefixEnable) {
            //获得前缀
            String prefix = playerConfigSection.getExpConfigSection().getSingle(playerLevel.getLevel()).getPrefix();

            // A level entry with no configured prefix falls back to the level in brackets, so
            // level 7 gives [Lv.7]. A configured prefix has its & color codes translated.
            if (prefix != null) {
                this.prefix = ChatColor.translateAlternateColorCodes('&', prefix);
            } else {
                //如果该等级前缀不存在，则默认设置前缀为[Lv.0]的格式
                this.prefix = "[Lv." + playerLevel.getLevel() + "]";
            }

            if (prefixConfigSection.isEnable()) {
                //是否将前缀更改到玩家的昵称中
                boolean displayNameEnable = prefixConfigSection.isDisplayNameEnable();

                // The display name and the tab list name are switched independently. Each one that
                // is disabled is reset to the captured name.
                if (displayNameEnable) {
                    //与玩家原来的昵称融合
                    player.setDisplayName(this.prefix + originDisplayName);
                }
                if (!displayNameEnable) {
                    player.setDisplayName(originDisplayName);
                }

                //是否将玩家的前缀更改到TAB名字中
                boolean listNameEnable = playerConfigSection.getPrefixConfigSection().isListNameEnable();

                if (listNameEnable) {
                    player.setPlayerListName(this.prefix + originDisplayName);
                }
                if (!listNameEnable) {
                    player.setPlayerListName(originDisplayName);
                }
            } else {
                player.setDisplayName(originDisplayName);
                player.setPlayerListName(originDisplayName);
            }
        }
    }

    /**
     * Only the display name is restored; the tab list name keeps whatever update last set.
     */
    public void unregister() {
        playerLevel.getPlayer().setDisplayName(originDisplayName);
    }
}
