/*
 * Holds one online player's level and exp, clamps every change against limits from the player
 * config section, and saves changes to MySQL or the YML player data file, depending on
 * PluginPlayer's data type. The static getPlayerFrom* factories load a row or data section and
 * build an instance. The setters and adders clamp first, save only when the data-save section is
 * disabled, and then call PluginPlayer.get(player).update() to refresh the prefix and scoreboard.
 * addExp carries overflow into level-ups by calling itself. Each BukkitRunnable here is started
 * with run(), so its body executes at once on the calling thread and does not go through the
 * scheduler.
 */
package com.fenvivan.mcgeasylevel.player;

import com.fenvivan.mcgeasylevel.config.PlayerLevelDataFileYMLConfig;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.PlayerConfigSection;
import com.fenvivan.mcgeasylevel.config.cofigSection.playerData.PlayerDataSection;
import com.fenvivan.mcgeasylevel.gui.ProgressBar;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.mysql.MySQLConnector;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * @description: 等级系统核心API，玩家的等等级信息都存在这里
 */
public final class PlayerLevel {
    /**
     * 玩家
     */
    private Player player;

    /**
     * 玩家等级
     */
    private int level;

    /**
     * 玩家经验值
     */
    private int exp;

    /**
     * Created lazily by the first update(). unregister() calls playerPrefix.unregister() directly,
     * so update() must have run before it.
     */
    private PlayerPrefix playerPrefix;

    public PlayerLevel(Player player, int level, int exp) {
        this.player = player;
        this.level = level;
        this.exp = exp;
    }

    /**
     * 同步TAB列表昵称
     */
    public void update() {
        if (playerPrefix == null) {
            playerPrefix = new PlayerPrefix(this);
        }
        playerPrefix.update();
    }

    /**
     * 移除
     */
    public void unregister() {
        // Writes both exp and level out before restoring the display name. updateData does not
        // check the data-save setting, so the final values are saved either way.
        updateData();
        playerPrefix.unregister();
    }

    public int getLevel() {
        return level;
    }

    /**
     * 设置等级
     *
     * @param level
     */
    public PlayerLevel setLevel(int level) {
        // Clamps into 1..maxLevel. With maxLevel 50, setLevel(80) stores 50, setLevel(0) stores 1
        // and setLevel(20) stores 20. Exp is left as it is, even if it exceeds the new level's max
        // exp.
        int maxLevel = getMaxLevel();
        //如果过大
        if (level >= maxLevel) {
            this.level = maxLevel;
        }
        //如果在正确范围内则设置等级
        if (level >= 1 && level < maxLevel) {
            this.level = level;
        }
        //如果小于1则等级固定为1
        if (level < 1) {
            this.level = 1;
        }

        // Saves at once only when the data-save section is disabled. When it is enabled, the new
        // value reaches storage only through updateData, for example from unregister.
        if (!MCGEasyLevel.getPlugin().getLocalConfig().getDataSaveSection().isEnable()) {
            //更新到数据库
            updatePlayerLevelData();
        }

        PluginPlayer.get(player).update();
        return this;
    }

    /**
     * 升级
     *
     * @param level
     */
    public PlayerLevel addLevel(int level) {
        // Adds first, then clamps. With maxLevel 50 and level 48, addLevel(5) gives 50. A negative
        // argument lowers the level, but never below 1.
        this.level += level;

        int maxLevel = getMaxLevel();
        if (this.level > maxLevel) {
            this.level = maxLevel;
        }
        if (this.level <= 1) {
            this.level = 1;
        }
        if (!MCGEasyLevel.getPlugin().getLocalConfig().getDataSaveSection().isEnable()) {
            //更新数据
            updatePlayerLevelData();
        }

        PluginPlayer.get(player).update();
        return this;
    }

    private int getMaxLevel() {
        return getPlayerConfigSection().getExpConfigSection().getMaxLevel();
    }

    public int getExp() {
        return exp;
    }

    /**
     * 设置经验值
     *
     * @param exp
     */
    public PlayerLevel setExp(int exp) {
        // Clamps into 0..maxExp for the current level and never levels up. With maxExp 100,
        // setExp(250) stores 100, whereas addExp would carry the excess into new levels.
        int maxExp = getMaxExp();
        //限制在0到最大经验值之间
        if (exp >= 0 && exp < maxExp) {
            this.exp = exp;
        } else if (exp >= maxExp) {
            this.exp = maxExp;
        } else if (exp < 0) {
            this.exp = 0;
        }
        if (!MCGEasyLevel.getPlugin().getLocalConfig().getDataSaveSection().isEnable()) {
            //更新数据
            updatePlayerExpData();
        }

        PluginPlayer.get(player).update();
        return this;
    }

    /**
     * 获得经验
     *
     * @param exp
     */
    public PlayerLevel addExp(int exp) {
        // Example: level 3, exp 80, max exp 100 at level 3 and 150 at level 4. addExp(200) makes
        // exp 280, levels up to 4 and carries 180. The recursive call makes exp 180, which is at
        // least 150, so it levels up to 5 and carries 30.
        this.exp += exp;

        int maxExp = getMaxExp();
        int maxLevel = getMaxLevel();
        //如果大于最大经验值
        if (this.exp >= maxExp) {
            //如果不是最大等级，才升级
            if (this.level != maxLevel) {
                // addLevel saves the level and refreshes the display before the excess exp is
                // handled. The level-up message is sent once for each level gained.
                addLevel(1);
                //发送升级成功的消息
                player.sendMessage(ChatColor
                        .translateAlternateColorCodes(
                                '&',
                                MCGEasyLevel
                                        .getPlugin()
                                        .getLocalConfig()
                                        .getPlayerConfigSection()
                                        .getExpConfigSection()
                                        .getLevelUpMessage()
                        ));

                //由于非满级时，溢出的经验值保存
                int lastExp = this.exp - maxExp;
                // Exp is zeroed so that the overflow is added onto 0 and checked against the next
                // level's max exp. The recursive call does the saving and refreshing, so this
                // branch returns without doing them itself.
                this.exp = 0;
                return addExp(lastExp);
            }
            //如果经验值大于最大经验值，并且是满级，就保存为最大经验值
            this.exp = maxExp;
        }
        //如果小于0
        if (this.exp < 0) {
            // A negative argument can push exp below 0. It is raised to 0, and the level does not
            // drop.
            this.exp = 0;
        }
        if (!MCGEasyLevel.getPlugin().getLocalConfig().getDataSaveSection().isEnable()) {
            //更新数据保存
            updatePlayerExpData();
        }

        PluginPlayer.get(player).update();
        return this;
    }

    /**
     * Looks up the per-level config entry. getMaxExp() passes the current level, so its result
     * changes as soon as the level changes.
     */
    private int getMaxExp(int level) {
        return getPlayerConfigSection().getExpConfigSection().getSingle(level).getMaxExp();
    }

    public int getMaxExp() {
        return getMaxExp(this.level);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * 获得经验条
     *
     * @return
     */
    public String getProgressBar() {
        // The bar is drawn from the current exp against the current level's max exp.
        ProgressBar progressBar = new ProgressBar(exp, getMaxExp());
        return progressBar.getBar();
    }

    public PlayerPrefix getPlayerPrefix() {
        return playerPrefix;
    }

    /**
     * 从数据库中获得玩家数据
     *
     * @param player   玩家
     * @param connector 连接的数据库
     * @return
     */
    public static PlayerLevel getPlayerFromMySQL(Player player, MySQLConnector connector) {
        // Single-element arrays let the anonymous class write values that this method reads after
        // run() returns; anonymous classes can only capture effectively final locals.
        int[] level = new int[]{-1};
        int[] exp = new int[]{-1};

        new BukkitRunnable() {
            @Override
            public void run() {
                Statement statement = connector.getStatement();
                // A non-null result only shows that a row with this UUID exists; its contents are
                // not read.
                ResultSet resultSet = checkIsInMySQL(player, statement);

                if (resultSet == null) {
                    //当前数据表中不存在该玩家时
                    String execute_insert = "insert into player_base_properties" +
                            "(player_name, player_UUID,player_level,player_exp)" +
                            " values(?, ?, " +
                            1 + ", " + 0 + ");";

                    // New players get a row with level 1 and exp 0. Name and UUID are bound as
                    // parameters on the shared Statement's connection, and try-with-resources
                    // closes the PreparedStatement.
                    try (PreparedStatement insert = statement.getConnection().prepareStatement(execute_insert)) {
                        insert.setString(1, player.getName());
                        insert.setString(2, player.getUniqueId().toString());
                        insert.execute();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                // Reads the row back whether it already existed or was just inserted, so new
                // players also get their starting values from the database.
                String getLevel = "select player_level,player_exp from player_base_properties where player_UUID = '" + player.getUniqueId() + "';";
                ResultSet resultPlayer = null;

                try {
                    resultPlayer = statement.executeQuery(getLevel);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    // With zero rows, or when the select fails, level and exp stay -1.
                    if (resultPlayer.next()) {
                        level[0] = resultPlayer.getInt(1);
                        exp[0] = resultPlayer.getInt(2);
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.run();
        // The constructor applies no range checks, so the loaded values are used exactly as read.
        return new PlayerLevel(player, level[0], exp[0]);
    }

    /**
     * 从文件中获得玩家的经验池
     *
     * @param player 玩家
     * @return
     */
    public static PlayerLevel getPlayerFromYML(Player player) {
        // The values come straight from the player's section in the plugin's player config, with
        // no range checks applied.
        int[] level = new int[1];
        int[] exp = new int[1];
        new BukkitRunnable() {
            @Override
            public void run() {
                PlayerLevelDataFileYMLConfig playerConfig = MCGEasyLevel.getPlugin().getPlayerConfig();
                PlayerDataSection section = playerConfig.getPlayerData(player);

                level[0] = section.getLevel();
                exp[0] = section.getExp();
            }
        }.run();

        return new PlayerLevel(player, level[0], exp[0]);
    }

    /**
     * 将玩家等级值保存到数据库
     *
     * @param connector
     */
    private static void setPlayerLevelToMySQL(PlayerLevel playerLevel, MySQLConnector connector) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Each update writes one column, keyed by UUID, through the connector's shared
                // Statement. If no row matches, the update changes nothing.
                String update_level = "update player_base_properties set player_level = " + playerLevel.getLevel() + " " +
                        "where player_UUID = '" + playerLevel.getPlayer().getUniqueId() + "';";
                try {
                    connector.getStatement().execute(update_level);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.run();
    }

    /**
     * 将玩家经验池值保存到数据库
     *
     * @param connector
     */
    private static void setPlayerExpToMySQL(PlayerLevel playerLevel, MySQLConnector connector) {
        new BukkitRunnable() {
            @Override
            public void run() {
                String update_exp = "update player_base_properties set player_exp = " + playerLevel.getExp() + " " +
                        "where player_UUID = '" + playerLevel.getPlayer().getUniqueId() + "';";
                try {
                    connector.getStatement().execute(update_exp);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }.run();
    }

    /**
     * 将玩家等级值保存到文件
     */
    private static void setPlayerLevelToYML(PlayerLevel playerLevel) {
        new BukkitRunnable() {
            @Override
            public void run() {
                // Reads the fields directly, so it saves the values held when run() executes,
                // which here is immediately.
                PlayerDataSection.setLevel(playerLevel.player, playerLevel.level);
            }
        }.run();
    }

    /**
     * 将玩家经验池值保存到文件
     *
     * @param playerLevel
     */
    private static void setPlayerExpToYML(PlayerLevel playerLevel) {
        new BukkitRunnable() {
            @Override
            public void run() {
                PlayerDataSection.setExp(playerLevel.player, playerLevel.exp);
            }
        }.run();
    }

    /**
     * 检测该玩家是否在数据表中
     *
     * @param player
     * @param statement
     * @return
     */
    private static ResultSet checkIsInMySQL(Player player, Statement statement) {
        ResultSet resultSet = null;
        // Only tests for existence. A returned ResultSet is already positioned on the matching
        // row. An SQLException returns null, the same as "not found", so the caller then tries an
        // insert.
        String check = "select player_UUID from player_base_properties where player_UUID = '" + player.getUniqueId() + "';";
        try {
            resultSet = statement.executeQuery(check);

            if (resultSet.next()) {
                return resultSet;
            } else {
                return null;
            }
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }

    private PlayerConfigSection getPlayerConfigSection() {
        return MCGEasyLevel.getPlugin().getLocalConfig().getPlayerConfigSection();
    }

    private void updatePlayerLevelData() {
        // The backend comes from PluginPlayer's data type, which reloadPlayers sets. In MYSQL mode
        // the connector singleton created by checkUseMySQL is used.
        if (PluginPlayer.getDataType() == PlayerDataType.MYSQL) {
            setPlayerLevelToMySQL(this, MySQLConnector.getInstance());
        } else {
            setPlayerLevelToYML(this);
        }
    }

    private void updatePlayerExpData() {
        if (PluginPlayer.getDataType() == PlayerDataType.MYSQL) {
            setPlayerExpToMySQL(this, MySQLConnector.getInstance());
        } else {
            setPlayerExpToYML(this);
        }
    }

    /**
     * Saves exp and then level through the current backend every time it is called. The setters,
     * by contrast, save only when the data-save section is disabled.
     */
    public void updateData() {
        new BukkitRunnable() {
            @Override
            public void run() {
                updatePlayerExpData();
                updatePlayerLevelData();
            }
        }.run();
    }
}
