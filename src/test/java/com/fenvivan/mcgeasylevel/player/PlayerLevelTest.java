/*
 * Tests PlayerLevel and the player life cycle on the test server. It covers how a join reads or
 * creates the stored entry and sets the prefix and sidebar, and how the prefix flags change what
 * is shown. It also covers what quitting saves and restores, when the timed save writes, and how
 * addExp and setLevel move level and exp.
 */
package com.fenvivan.mcgeasylevel.player;

import static com.fenvivan.mcgeasylevel.TestServer.level;
import static com.fenvivan.mcgeasylevel.TestServer.sidebar;
import static com.fenvivan.mcgeasylevel.TestServer.strip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivan.mcgeasylevel.TestServer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerLevelTest {

    @TempDir
    Path folder;

    @Test
    void joinReadsOrWritesTheStoredLevelAndShowsPrefixAndSidebar() throws Exception {
        Path playerData = folder.resolve("plugins/MCGEasyLevel/playerData.yml");
        Files.createDirectories(playerData.getParent());
        // A hand-written playerData.yml entry keyed by the UUID a joining Alex gets, so Alex is
        // read back at level 4 with 50 exp.
        Files.writeString(playerData, new Player("Alex").getUniqueId() + ":\n  name: Alex\n  level: 4\n  exp: 50\n");
        TestServer test = TestServer.start(folder);

        Player steve = test.server.join("Steve");
        ConfigurationSection stored = test.stored(steve);
        // A player with no entry gets one written at once, with level 1 and 0 exp.
        assertEquals(List.of("Steve", 1, 0), List.of(stored.getString("name"), stored.getInt("level"), stored.getInt("exp")));
        assertEquals("§7[Lv.1]Steve", steve.getDisplayName());
        assertEquals("§7[Lv.1]Steve", steve.getPlayerListName());
        // The sidebar lines are the prefix, a 30-mark progress bar and exp over max exp. At 0 exp
        // the whole bar is one colour, so stripping leaves 30 marks.
        assertEquals(List.of("[Lv.1]", "❘".repeat(30), "0/100"), sidebar(steve));

        Player alex = test.server.join("Alex");
        assertEquals("§a[Lv.4]Alex", alex.getDisplayName());
        // Level 4's max exp is 400.
        assertEquals(List.of("[Lv.4]", "❘".repeat(30), "50/400"), sidebar(alex));
    }

    @Test
    void prefixFallsBackToLvNAndFollowsItsFlags() throws Exception {
        // With level 2's prefix removed, the prefix falls back to [Lv.2] without colour codes.
        // display-name-enable false keeps the display name plain, while the list name and sidebar
        // still carry the prefix.
        TestServer test = TestServer.start(folder, "player.exp.2.prefix", null, "player.prefix.display-name-enable", false);
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel level set 2");
        assertEquals("Steve", steve.getDisplayName());
        assertEquals("[Lv.2]Steve", steve.getPlayerListName());
        assertEquals("[Lv.2]", sidebar(steve).get(0));

        // A second server in a subfolder of its own, since start() stops the previous one. With
        // prefixes off, the list name is plain and the sidebar's first line is only Lv.1.
        TestServer off = TestServer.start(folder.resolve("off"), "player.prefix.enable", false);
        Player alex = off.server.join("Alex");
        assertEquals("Alex", alex.getPlayerListName());
        assertEquals("Lv.1", sidebar(alex).get(0));
    }

    @Test
    void quitSavesRestoresTheNameAndUnregisters() throws Exception {
        TestServer test = TestServer.start(folder);
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel level set 3");
        test.type(steve, "mcgeasylevel exp add 20");
        // With the timed save on, the level set is not on disk until the quit.
        assertEquals(1, test.stored(steve).getInt("level"));

        test.server.quit(steve);

        assertEquals(3, test.stored(steve).getInt("level"));
        assertEquals(20, test.stored(steve).getInt("exp"));
        assertEquals("Steve", steve.getDisplayName());
        assertNull(PluginPlayer.get(steve));
    }

    @Test
    void timedSaveWritesTheChangesOnlyWhenItRuns() throws Exception {
        // The first timed save runs 100 ticks after start. With an interval of 2 the later saves
        // are 40 ticks apart, 2 seconds at 20 ticks a second.
        TestServer test = TestServer.start(folder, "data-save.interval", 2);
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel exp add 30");
        test.ticks(99);
        assertEquals(0, test.stored(steve).getInt("exp"));
        test.ticks(1);
        assertEquals(30, test.stored(steve).getInt("exp"));
        assertTrue(test.output().contains("Successfully saved player data!"));

        test.type(steve, "mcgeasylevel exp add 5");
        test.ticks(39);
        assertEquals(30, test.stored(steve).getInt("exp"));
        test.ticks(1);
        assertEquals(35, test.stored(steve).getInt("exp"));
    }

    @Test
    void withTheTimedSaveOffEveryChangeIsWrittenAtOnce() throws Exception {
        TestServer test = TestServer.start(folder, "data-save.enable", false);
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel level set 2");
        test.type(steve, "mcgeasylevel exp add 30");
        assertEquals(2, test.stored(steve).getInt("level"));
        assertEquals(30, test.stored(steve).getInt("exp"));
        // With the timed save off, start-up does not log that it started.
        assertFalse(test.output().contains("Timed data storage started!"));
    }

    @Test
    void addExpCarriesAcrossLevelsDrainsWithinOneAndHoldsAtMaxLevel() throws Exception {
        TestServer test = TestServer.start(folder, "data-save.enable", false);
        Player steve = test.server.join("Steve");
        PlayerLevel level = level(steve);

        // 100 passes level 1 and 200 level 2, leaving 50 at level 3.
        level.addExp(350);
        assertEquals(List.of(3, 50), List.of(level.getLevel(), level.getExp()));
        // Each level passed sends its own Level up! message.
        assertEquals(2, Collections.frequency(strip(steve.getMessages()), "Level up!"));
        assertEquals(List.of("[Lv.3]", "50/300"), List.of(sidebar(steve).get(0), sidebar(steve).get(2)));

        // Negative exp drains only within the current level: 50 - 80 stops at 0 and stays at level
        // 3, without dropping to level 2.
        level.addExp(-80);
        assertEquals(List.of(3, 0), List.of(level.getLevel(), level.getExp()));

        // At the top level of 10, adding 5000 leaves the level unchanged and stops the exp at
        // 1000. With the timed save off, that value is on disk at once.
        level.setLevel(10);
        level.addExp(5000);
        assertEquals(List.of(10, 1000), List.of(level.getLevel(), level.getExp()));
        assertEquals(1000, test.stored(steve).getInt("exp"));
    }
}
