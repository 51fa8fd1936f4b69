/*
 * Checks the plug-in's life cycle on the test server. It covers what enabling does for config
 * files, online players, the command executor and the console log. It checks that a language
 * edited into config.yml switches the messages and is kept on load. It tests the PlaceholderAPI
 * expansion with two players, and what stopping the server saves and undoes.
 */
package com.fenvivan.mcgeasylevel.mcgeasylevel;

import static com.fenvivan.mcgeasylevel.TestServer.strip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivan.mcgeasylevel.TestServer;
import com.fenvivan.mcgeasylevel.command.MCGEasyLevelCommand;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import java.io.File;
import java.nio.file.Path;
import java.util.List;

import me.clip.placeholderapi.PlaceholderAPI;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCGEasyLevelTest {

    @TempDir
    Path folder;

    @Test
    void enableCopiesTheConfigRegistersOnlinePlayersAndStartsTheTimedSave() throws Exception {
        // The constructor only loads the plug-in, which leaves room for a player to join before
        // enable().
        TestServer test = new TestServer(folder, List.of(TestServer.PLUGIN));
        // Online before onEnable, as after a server reload.
        Player steve = test.server.join("Steve");
        test.enable();

        assertTrue(new File(test.dataFolder, "config.yml").isFile());
        // Enabling registers the player who was already online: an entry with level 1 is written
        // and the level 1 prefix is set.
        assertEquals(1, test.stored(steve).getInt("level"));
        assertEquals("§7[Lv.1]Steve", steve.getDisplayName());
        assertTrue(test.server.getPluginCommand("mcgeasylevel").getExecutor() instanceof MCGEasyLevelCommand);
        String output = test.output();
        assertTrue(output.contains("Start loading..."));
        assertTrue(output.contains("Timed data storage started!"));
        assertTrue(output.contains("Loading completed!"));
    }

    @Test
    void chineseInAnEditedConfigChoosesTheChineseMessagesAndTheConfigIsKept() throws Exception {
        // The edited config.yml exists before loading. The last assertion shows the load leaves it
        // in place and does not replace it with the bundled copy.
        TestServer test = TestServer.start(folder, "language", "Chinese");
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel exp add 5");

        assertEquals(List.of("[MCGEasyLevel]你获得了5经验值。"), strip(steve.getMessages()));
        assertTrue(test.output().contains("开始加载插件..."));
        assertEquals("Chinese", YamlConfiguration.loadConfiguration(new File(test.dataFolder, "config.yml")).getString("language"));
    }

    @Test
    void placeholdersGiveEachPlayersOwnValues() throws Exception {
        // PlaceholderAPI's jar, located from where its class was loaded, is loaded ahead of this
        // plug-in so the expansion has something to register with.
        File placeholderApi = new File(PlaceholderAPI.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        TestServer test = new TestServer(folder, List.of(placeholderApi, TestServer.PLUGIN)).enable();
        Player steve = test.op("Steve");
        Player alex = test.server.join("Alex");
        test.type(steve, "mcgeasylevel level set 3");
        // Level 3 with 30 exp has 300 max exp. 30/300 is a tenth, so the 30-mark progress bar has
        // 3 green marks and 27 grey ones.
        test.type(steve, "mcgeasylevel exp add 30");

        // %mcgeasylevel_rank% is not a known name: the expansion gives null and the placeholder
        // stays in the text as typed.
        String text = "%mcgeasylevel_level% %mcgeasylevel_exp%/%mcgeasylevel_max_exp% %mcgeasylevel_prefix% %mcgeasylevel_rank%";
        assertEquals("3 30/300 §a[Lv.3] %mcgeasylevel_rank%", PlaceholderAPI.setPlaceholders(steve, text));
        assertEquals("1 0/100 §7[Lv.1] %mcgeasylevel_rank%", PlaceholderAPI.setPlaceholders(alex, text));
        assertEquals("§a❘❘❘§7" + "❘".repeat(27) + "§f", PlaceholderAPI.setPlaceholders(steve, "%mcgeasylevel_progress_bar%"));
    }

    @Test
    void disableSavesAndUnregistersEveryOnlinePlayer() throws Exception {
        TestServer test = TestServer.start(folder);
        Player steve = test.op("Steve");
        Player alex = test.server.join("Alex");
        test.type(steve, "mcgeasylevel exp add 40");
        test.type(steve, "mcgeasylevel exp add Alex 60");
        // The timed save is on here, so Alex's 60 exp is not on disk yet.
        assertEquals(0, test.stored(alex).getInt("exp"));

        // Stopping saves each online player, restores the plain display name and unregisters the
        // player.
        test.server.stop();

        assertEquals(40, test.stored(steve).getInt("exp"));
        assertEquals(60, test.stored(alex).getInt("exp"));
        assertEquals("Steve", steve.getDisplayName());
        assertNull(PluginPlayer.get(alex));
        assertTrue(test.output().contains("Stopping..."));
        assertTrue(test.output().contains("Stopped!"));
    }
}
