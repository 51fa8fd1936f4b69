/*
 * Runs the plug-in with mysql.enable on against a live local database and reads the
 * player_base_properties table directly over JDBC. The tests check that rows are created on join,
 * updated on change and read back on the next start. They also check that a refused or closed
 * connection does not keep the plug-in from registering players.
 */
package com.fenvivan.mcgeasylevel.mysql;

import static com.fenvivan.mcgeasylevel.TestServer.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivan.mcgeasylevel.TestServer;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs against the MariaDB that .ci/mariadb starts, with the user and database of the bundled config. */
class MySQLConnectorTest {

    @TempDir
    Path folder;

    /**
     * Reads one player's level and exp by UUID. The test fails if the table has no row for that
     * player.
     */
    private static List<Integer> row(Connection connection, Player player) throws Exception {
        try (PreparedStatement select = connection.prepareStatement(
                "select player_level, player_exp from player_base_properties where player_UUID = ?")) {
            select.setString(1, player.getUniqueId().toString());
            ResultSet row = select.executeQuery();
            assertTrue(row.next());
            return List.of(row.getInt(1), row.getInt(2));
        }
    }

    @Test
    void playersAreInsertedUpdatedAndReadBackFromTheTable() throws Exception {
        try (Connection connection = DriverManager.getConnection(
                "jdbc:mysql://localhost:3306/mcgeasylevel?useSSL=false&allowPublicKeyRetrieval=true", "mcgeasylevel", "mcgeasylevel")) {
            // Dropping the table makes the plug-in create it again, so row values start fresh.
            connection.createStatement().execute("drop table if exists player_base_properties");
            // The timed save is off, so each change reaches the table at once.
            TestServer test = TestServer.start(folder, "mysql.enable", true, "data-save.enable", false);
            assertTrue(test.output().contains("Tables connected!"));

            Player steve = test.op("Steve");
            Player alex = test.server.join("Alex");
            assertEquals(List.of(1, 0), row(connection, steve));
            test.type(steve, "mcgeasylevel exp add 150");
            // 150 exp from level 1 passes its 100 and leaves level 2 with 50.
            assertEquals(List.of(2, 50), row(connection, steve));
            assertEquals(List.of(1, 0), row(connection, alex));
            test.server.stop();

            // The second start keeps the table, and Steve comes back from it, not from playerData.yml.
            TestServer again = TestServer.start(folder);
            // The same folder keeps the edited config.yml with mysql on, so no edits are needed.
            // Steve's level and exp match the table while playerData.yml has no entry for him.
            Player back = again.server.join("Steve");
            assertEquals(List.of(2, 50), List.of(level(back).getLevel(), level(back).getExp()));
            assertNull(again.stored(back));
        }
    }

    @Test
    void anUnreachableDatabaseLeavesThePluginRunningUntilAReloadConnects() throws Exception {
        // Port 1 refuses the connection. The plug-in still enables and lets the player join, and
        // the reload after port 3306 is written connects.
        TestServer test = TestServer.start(folder, "mysql.enable", true, "mysql.port", 1);
        // Sam is no other test's player: his row, once there, stays at level 1 and exp 0.
        Player sam = test.op("Sam");
        test.editConfig("mysql.port", 3306);
        test.type(sam, "mcgeasylevel reload");
        assertEquals(List.of(1, 0), List.of(level(sam).getLevel(), level(sam).getExp()));
    }

    @Test
    void aPlayerJoiningAfterTheConnectionDroppedIsStillRegistered() throws Exception {
        TestServer test = TestServer.start(folder, "mysql.enable", true);
        // Closes the plug-in's own connection so the following join meets a closed connection.
        MySQLConnector.getInstance().getStatement().getConnection().close();
        Player kim = test.server.join("Kim");
        // That text marks an exception thrown out of a listener, so its absence shows the join
        // handler did not throw.
        assertFalse(test.output().contains("Could not pass event"));
        // The reload connects again and reads Kim's row, which no other test changes.
        test.type(null, "mcgeasylevel reload");
        assertEquals(List.of(1, 0), List.of(level(kim).getLevel(), level(kim).getExp()));
    }
}
