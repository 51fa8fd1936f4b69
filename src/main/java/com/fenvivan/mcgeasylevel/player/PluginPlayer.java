/*
 * Tracks each online player as a PluginPlayer in a static map, pairing the player's level data
 * with a scoreboard. reloadPlayers runs the full cycle: it saves and unregisters everyone, reruns
 * the MySQL check, picks MYSQL or YML storage from the config, and registers every online player
 * again. Registering loads level data from the chosen backend, creates the board, stores the entry
 * in the map and refreshes prefix and board. Unregistering saves the data and restores the display
 * name. initLevelData reads the data type, so the type must be set before any player is
 * constructed.
 */
package com.fenvivan.mcgeasylevel.player;

import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.gui.PlayerLevelBoard;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.mysql.MySQLConnector;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * @description: 游戏玩家
 */
public final class PluginPlayer {
    /**
     * Keyed by the Bukkit Player. It is null until reloadPlayers or unregisterAll first creates
     * it, and get and registerPlayer rely on that having happened.
     */
    public static HashMap<Player, PluginPlayer> onlinePlayers;
    //数据保存类型
    private static PlayerDataType dataType;
    private Player player;
    private PlayerLevel playerLevel;
    private PlayerLevelBoard playerBoard;

    public PluginPlayer(Player player) {
        this.player = player;

        initLevelData();
        initBoard();
    }

    public static void registerPlayer(Player player) {
        PluginPlayer pluginPlayer = new PluginPlayer(player);

        // Once the entry is in the map, PlayerLevel's setters can reach this object through get()
        // to refresh the prefix and board.
        onlinePlayers.put(player, pluginPlayer);

        pluginPlayer.update();
    }


    public static PluginPlayer get(Player player) {
        return onlinePlayers.get(player);
    }

    public static void unregisterPlayer(Player player) {
        // A known player is saved and removed; an unknown one only produces a log message.
        if (onlinePlayers.containsKey(player)) {
            PluginPlayer pluginPlayer = onlinePlayers.get(player);
            pluginPlayer.unregisterSelf();
            onlinePlayers.remove(player);
        } else {
            System.out.println(
                    PluginSystem.getPluginTitle(ChatColor.RED) +
                            PluginLang.getMessage(
                                    PluginLang.PLAYER_NOT_EXIST,
                                    player.getName(),
                                    player.getUniqueId().toString()));
        }
    }

    public static void unregisterAll() {
        if (onlinePlayers == null) {
            onlinePlayers = new HashMap<>();
        }
        // Iterates over a copy, because unregisterPlayer removes entries from the map during the
        // loop.
        for (PluginPlayer pluginPlayer : new ArrayList<>(onlinePlayers.values())) {
            Player player = pluginPlayer.getPlayer();
            unregisterPlayer(player);
        }
    }

    private void unregisterSelf() {
        playerLevel.unregister();
    }

    public static void reloadPlayers() {
        // Order matters: players are saved with the old backend and the old connection before
        // checkUseMySQL closes that connection and opens a new one.
        unregisterAll();
        MySQLConnector.checkUseMySQL(MCGEasyLevel.getPlugin().getLocalConfig());

        onlinePlayers = new HashMap<>();
        Collection<? extends Player> players = Bukkit.getServer().getOnlinePlayers();

        //设置使用的数据类型
        if (MCGEasyLevel.getPlugin().getLocalConfig().getMySQLConfigSection().isEnable()) {
            // Uses the same MySQL enable flag that checkUseMySQL just read, so in MYSQL mode
            // MySQLConnector.getInstance() is non-null.
            dataType = PlayerDataType.MYSQL;
        } else {
            dataType = PlayerDataType.YML;
        }

        for (Player player : players) {
            registerPlayer(player);
        }
    }

    public void setPlayerBoard(PlayerLevelBoard playerBoard) {
        this.playerBoard = playerBoard;
    }


    public Player getPlayer() {
        return player;
    }


    public PlayerLevel getPlayerLevel() {
        return playerLevel;
    }

    /**
     * 从YML文件获得玩家数据
     */
    private void getPlayerFromYML() {
        this.playerLevel = PlayerLevel.getPlayerFromYML(player);
    }


    /**
     * 从数据库中获得玩家数据
     *
     * @param connector
     */
    private void getPlayerFromMYSQL(MySQLConnector connector) {
        this.playerLevel = PlayerLevel.getPlayerFromMySQL(player, connector);
    }

    public static PlayerDataType getDataType() {
        return dataType;
    }

    /**
     * 刷新玩家数据
     */
    public void update() {
        playerLevel.update();
        // The prefix is refreshed on every call; the board only when the scoreboard section is
        // enabled.
        if (MCGEasyLevel
                .getPlugin()
                .getLocalConfig()
                .getPlayerConfigSection()
                .getScoreboardConfigSection()
                .getEnable()) {
            playerBoard.update();
        }

    }

    /**
     * 初始化等级数据
     */
    private void initLevelData() {
        // Reads the static data type. A player constructed before reloadPlayers has set it takes
        // the YML branch, because null is not MYSQL.
        if (dataType == PlayerDataType.MYSQL) {
            getPlayerFromMYSQL(MySQLConnector.getInstance());
        } else {
            getPlayerFromYML();
        }
    }

    /**
     * 初始化面板
     */
    private void initBoard() {
        // initBoard runs only from the constructor, where playerBoard is still null, so every
        // PluginPlayer gets a new board.
        if (playerBoard == null) {
            this.playerBoard = new PlayerLevelBoard(this);
        }
    }
}
