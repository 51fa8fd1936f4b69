/*
 * Static helpers shared by the plugin: a chat prefix for messages, a no-permission reply, and the
 * load and reload sequences for configuration, language and player data. Reloading refreshes the
 * local and player-data configs, then the language text, then the players, and finally calls the
 * plugin's runTask.
 */
package com.fenvivan.mcgeasylevel.system;

import com.fenvivan.mcgeasylevel.config.LocalYMLConfig;
import com.fenvivan.mcgeasylevel.config.PlayerLevelDataFileYMLConfig;
import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public final class PluginSystem {

    private static final String PLUGIN_TITLE =  "§f[§aMCGEasyLevel§f]";

    /**
     * 取得插件信息
     * @return 插件信息
     */
    public static String getPluginTitle() {
        return PLUGIN_TITLE;
    }

    public static String getPluginTitle(ChatColor color) {
        // Appending the ChatColor puts its colour code after the prefix, so the text concatenated
        // next takes that colour, e.g. red for the no-permission reply.
        return PLUGIN_TITLE + color;
    }

    /**
     * Sends the reply to the sender directly and returns nothing.
     */
    public static void getNoPermissionMessage(CommandSender sender) {
        String message = PluginSystem.getPluginTitle(ChatColor.RED) + PluginLang.getMessage(PluginLang.NO_PERMISSION);
        sender.sendMessage(message);
    }

    /**
     * 重新讀取玩家資料
     */
    public static void reloadPlayers() {
        PluginPlayer.reloadPlayers();
    }

    /**
     * 重新讀取插件設定檔
     */
    public static void reloadConfig() {
        MCGEasyLevel.getPlugin().getLocalConfig().reload();
        MCGEasyLevel.getPlugin().getPlayerConfig().reload();
        PluginLang.load();
        reloadPlayers();
        MCGEasyLevel.getPlugin().runTask();
    }

    /**
     * 插件系統初始設定
     */
    public static void loadConfig() {
        (new LocalYMLConfig()).load();
        (new PlayerLevelDataFileYMLConfig()).load();
        PluginLang.load();
    }
}
