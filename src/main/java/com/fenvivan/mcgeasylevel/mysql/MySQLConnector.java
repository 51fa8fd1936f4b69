/*
 * Opens and holds one JDBC connection to MySQL for the plugin, built from the host, port,
 * database, user and password in the local config's MySQL section. checkUseMySQL is the entry
 * point: it closes any previous connection, then either creates the static instance and calls
 * connect, or sets the instance to null. connect loads the driver class, opens the connection and
 * creates one Statement. It then creates the player_base_properties table if SHOW TABLES does not
 * list it. Queries elsewhere go through getStatement, so they all share that one Statement.
 */
package com.fenvivan.mcgeasylevel.mysql;

import com.fenvivan.mcgeasylevel.config.LocalYMLConfig;
import com.fenvivan.mcgeasylevel.config.cofigSection.local.MySQLConfigSection;
import com.fenvivan.mcgeasylevel.config.lang.PluginLang;
import com.fenvivan.mcgeasylevel.mcgeasylevel.MCGEasyLevel;
import com.fenvivan.mcgeasylevel.system.PluginSystem;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.bukkit.ChatColor;

public final class MySQLConnector {
    /**
     * Set only by checkUseMySQL. It is null before that runs and whenever MySQL is disabled.
     */
    private static MySQLConnector instance;
    private final String DRIVER = "com.mysql.cj.jdbc.Driver";
    private Connection connection;
    /**
     * Created once per connect and handed to every caller of getStatement, so all queries share
     * it.
     */
    private Statement statement;

    public Statement getStatement(){
        return statement;
    }

    public static MySQLConnector getInstance() {
        return instance;
    }

    /**
     * 连接数据库
     */
    public void connect() {
        LocalYMLConfig localConfig = MCGEasyLevel.getPlugin().getLocalConfig();
        MySQLConfigSection mySQLConfigSection = localConfig.getMySQLConfigSection();

        try {
            // Loading the driver class by name registers it with DriverManager. A missing driver
            // is only printed, and getConnection below then fails with an SQLException.
            Class.forName(DRIVER);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN) +
                PluginLang.getMessage(PluginLang.MYSQL_CONNECT_DATABASE_START));

        // The URL is host:port/database from the config, with SSL switched off and a fixed server
        // time zone passed as query parameters.
        String url = "jdbc:mysql://" + mySQLConfigSection.getHost() +
                ":" + mySQLConfigSection.getPort() +
                "/" + mySQLConfigSection.getDatabase() +
                "?useSSL=false&serverTimezone=Asia/Shanghai";
        String user = mySQLConfigSection.getUser();
        String password = mySQLConfigSection.getPassword();
        try {
            connection = DriverManager.getConnection(url, user, password);
            System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN) +
                    PluginLang.getMessage(PluginLang.MYSQL_CONNECT_DATABASE_FINISH));

        } catch (SQLException e) {
            // Without a connection there is nothing to create a Statement on or check tables with.
            e.printStackTrace();
            return;
        }

        try {
            // Uses the connection from the step above. A later step only prints its SQLException,
            // and the steps after it still run.
            statement = connection.createStatement();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN) +
                PluginLang.getMessage(PluginLang.MYSQL_CONNECT_TABLE_START));
        try {
            checkTable();
            System.out.println(PluginSystem.getPluginTitle(ChatColor.GREEN) +
                    PluginLang.getMessage(PluginLang.MYSQL_CONNECT_TABLE_FINISH));
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 检测是否有该表存在，没有就创建
     * @throws SQLException
     */
    private void checkTable() throws SQLException {
        boolean tableExist = false;
        String sql = "show tables;";
        // SHOW TABLES returns one row per table in the connected database, with the name in column
        // 1. The loop reads every row, so tableExist ends true if any name matches exactly.
        ResultSet resultSet = statement.executeQuery(sql);
        while (resultSet.next()){
            if(resultSet.getString(1).equals("player_base_properties")){
                tableExist = true;
            }
        }
        if(!tableExist){
            // player_UUID is the primary key, so each UUID can have at most one row. Level and exp
            // are stored as int columns.
            String create = "create table player_base_properties(player_name varchar(50), player_UUID varchar(50), player_level int(10), player_exp int(20), primary key(player_UUID)) default charset=utf8;";
            statement.execute(create);
        }
    }

    /**
     * 检测是否使用MySQL进行数据保存
     * @param configuration
     */
    public static void checkUseMySQL(LocalYMLConfig configuration) {
        // Replaces any previous instance on every reload, after closing its connection. When
        // MySQL is off, getInstance() returns null.
        disconnect();
        if (configuration.getMySQLConfigSection().isEnable()) {
            //创建实例
            instance = new MySQLConnector();
            //连接数据库
            instance.connect();
        } else {
            instance = null;
        }
    }

    /**
     * 关闭数据库连接
     */
    public static void disconnect() {
        // Only the connection is closed; instance stays set until checkUseMySQL overwrites it
        // right after.
        if (instance != null && instance.connection != null) {
            try {
                instance.connection.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
