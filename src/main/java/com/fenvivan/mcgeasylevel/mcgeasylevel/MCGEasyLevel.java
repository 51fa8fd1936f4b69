/*
 * Plugin entry point. onLoad publishes the instance through getPlugin and loads the configuration.
 * onEnable registers the listeners, the command and, when PlaceholderAPI is present, the
 * placeholders, then calls PluginSystem.reloadPlayers and starts the periodic save. onDisable
 * unregisters all players before closing the MySQL connection. The listeners reach settings
 * through the static getPlugin().getLocalConfig(), so they depend on onLoad having run.
 */
package com.fenvivan.mcgeasylevel.mcgeasylevel;

import com.fenvivan.mcgeasylevel.command.MCGEasyLevelCommand;
import com.fenvivan.mcgeasylevel.config.LocalYMLConfig;
import com.fenvivan.mcgeasylevel.config.PlayerLevelDataFileYMLConfig;
import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.event.PlayerDestroyBlockListener;
import com.fenvivan.mcgeasylevel.event.PlayerGainExpListener;
import com.fenvivan.mcgeasylevel.event.PlayerJoinServerListener;
import com.fenvivan.mcgeasylevel.event.PlayerKillMobListener;
import com.fenvivan.mcgeasylevel.event.PlayerQuitServerListener;
import com.fenvivan.mcgeasylevel.mysql.MySQLConnector;
import com.fenvivan.mcgeasylevel.placeholder.PlayerPlaceholder;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;
import com.fenvivan.mcgeasylevel.system.PluginSystem;
import com.fenvivan.mcgeasylevel.task.IntervalSave;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * 插件主类
 */
public final class MCGEasyLevel extends JavaPlugin implements Listener {

    private static MCGEasyLevel plugin;
    private PlayerLevelDataFileYMLConfig playerConfig;
    private LocalYMLConfig localConfig;

    public static MCGEasyLevel getPlugin() {
        return plugin;
    }

    public void setPlayerConfig(PlayerLevelDataFileYMLConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    public void setLocalConfig(LocalYMLConfig localConfig) {
        this.localConfig = localConfig;
    }

    public PlayerLevelDataFileYMLConfig getPlayerConfig() {
        return playerConfig;
    }

    public LocalYMLConfig getLocalConfig() {
        return localConfig;
    }

    @Override
    public void onLoad() {
        // Assigned before PluginSystem.loadConfig, so any getPlugin call made while loading
        // returns this instance instead of null.
        plugin = this;
        PluginSystem.loadConfig();
        System.out.println(
                PluginSystem.getPluginTitle(ChatColor.DARK_GREEN) + PluginLang.getMessage(PluginLang.PLUGIN_LOAD_START));
    }

    @Override
    public void onEnable() {

        registerEvents();
        registerCommands();
        registerPlaceholder();

        PluginSystem.reloadPlayers();

        runTask();

        System.out.println(
                PluginSystem.getPluginTitle(ChatColor.DARK_GREEN) + PluginLang.getMessage(PluginLang.PLUGIN_LOAD_FINISH)
        );
    }

    @Override
    public void onDisable() {
        System.out.println(
                PluginSystem.getPluginTitle(ChatColor.YELLOW) + PluginLang.getMessage(PluginLang.PLUGIN_STOP_START)
        );
        PluginPlayer.unregisterAll();
        // Closed after the players are saved; onEnable connects again.
        MySQLConnector.disconnect();
        System.out.println(
                PluginSystem.getPluginTitle(ChatColor.RED) + PluginLang.getMessage(PluginLang.PLUGIN_STOP_FINISH)
        );
    }

    /**
     * 数据储存线程
     */
    public void runTask() {
        // If IntervalSave already holds an instance, its clear() runs before any new task is
        // scheduled, even when saving is now disabled.
        if (IntervalSave.getInstance() != null) {
            IntervalSave.getInstance().clear();
        }
        if (getLocalConfig().getDataSaveSection().isEnable()) {
            // The interval is configured in seconds and converted at 20 ticks per second, so 300
            // gives a period of 6000 ticks; the first run comes after 100 ticks, about five
            // seconds.
            int interval = getLocalConfig().getDataSaveSection().getInterval() * 20;
            new IntervalSave().runTaskTimer(this, 100L, interval);
            System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN)
                    + PluginLang.getMessage(PluginLang.DATA_STORAGE_START));
        }
    }

    /**
     * 注册事件
     */
    private void registerEvents() {
        registerEvent(new PlayerJoinServerListener());
        registerEvent(new PlayerQuitServerListener());
        // Must stay registered, because the mob and block listeners only fire experience events
        // and this listener is what adds the experience.
        registerEvent(new PlayerGainExpListener());
        registerEvent(new PlayerKillMobListener());
        registerEvent(new PlayerDestroyBlockListener());
    }

    /**
     * 注册插件指令
     */
    private void registerCommands() {
        registerCommand(new MCGEasyLevelCommand());
    }

    /**
     * 注册事件
     *
     * @param listener 事件Listener
     */
    private void registerEvent(Listener listener) {
        getServer().getPluginManager().registerEvents(listener, this);
    }

    /**
     * 注册指令
     *
     * @param command 指令类
     */
    private void registerCommand(MCGEasyLevelCommand command) {
        // getCommand returns null when the name is not declared in plugin.yml, and setExecutor
        // would then throw a NullPointerException.
        getCommand(command.getName()).setExecutor(command);
    }

    /**
     * 注册变量
     */
    private void registerPlaceholder() {
        // Placeholders are registered only when PlaceholderAPI is installed; this class implements
        // Listener so it can register itself here.
        if (Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null) {
            Bukkit.getPluginManager().registerEvents(this, this);
            new PlayerPlaceholder(this).register();
        }
    }
}
