/*
 * Drives the mcgeasylevel command through the test server as an op player, a non-op player and the
 * console. It checks the colour-stripped messages each sender gets, the resulting level and exp,
 * what reaches playerData.yml, and the sidebar. Each test starts a fresh server in its own
 * temporary folder with the timed save off, so changes are written to disk at once. The numbers
 * follow the bundled config: 100 max exp at level 1, 200 at level 2, and a top level of 10.
 */
package com.fenvivan.mcgeasylevel.command;

import static com.fenvivan.mcgeasylevel.TestServer.level;
import static com.fenvivan.mcgeasylevel.TestServer.sidebar;
import static com.fenvivan.mcgeasylevel.TestServer.strip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivan.mcgeasylevel.TestServer;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MCGEasyLevelCommandTest {

    /**
     * The text the tests expect at the head of each command message once colour codes are
     * stripped.
     */
    private static final String TITLE = "[MCGEasyLevel]";

    @TempDir
    Path folder;

    private TestServer test;
    private Player alex;
    private Player bob;

    @BeforeEach
    void start() throws Exception {
        // With data-save.enable false each change reaches playerData.yml straight away, which the
        // stored() checks below rely on.
        test = TestServer.start(folder, "data-save.enable", false);
        // Alex is made op and so holds the permission nodes, which default to op. Bob joins
        // without op and is refused exp, level and reload.
        alex = test.op("Alex");
        bob = test.server.join("Bob");
    }

    /** The messages the player got from this command line. */
    private List<String> type(Player sender, String commandLine) {
        // The same list object is read again after the command runs, so it must be the one the
        // sender keeps appending to. This command line's messages are those from the old size
        // onward.
        List<String> messages = sender == null ? test.server.getConsoleSender().getMessages() : sender.getMessages();
        int before = messages.size();
        test.type(sender, commandLine);
        return strip(messages.subList(before, messages.size()));
    }

    @Test
    void expAddAndSetForTheSenderAndForAnotherPlayer() {
        // add without a name changes the sender. set with a name changes Bob, who gets his own
        // notice. The sidebar's third line is exp over max exp: 30/100 at level 1.
        assertEquals(List.of(TITLE + "You gain 50 exp."), type(alex, "mcgeasylevel exp add 50"));
        assertEquals(List.of(TITLE + "Successfully set the player Bob's exp to 30."), type(alex, "mcgeasylevel exp set Bob 30"));
        assertEquals(List.of(TITLE + "You have successfully set the exp value to 30."), strip(bob.getMessages()));
        assertEquals(50, level(alex).getExp());
        assertEquals(30, test.stored(bob).getInt("exp"));
        assertEquals("30/100", sidebar(bob).get(2));
    }

    @Test
    void expIsClampedAndTheLossShownIsWhatWasHeld() {
        // set clamps into the current level's range: 9999 stops at 100, level 1's max exp, and -5
        // becomes 0.
        type(alex, "mcgeasylevel exp set Bob 9999");
        assertEquals(100, level(bob).getExp());
        type(alex, "mcgeasylevel exp set Bob -5");
        assertEquals(0, level(bob).getExp());

        type(alex, "mcgeasylevel exp set Bob 30");
        // Bob holds 30, so adding -50 removes only 30, and both the sender's message and Bob's
        // report 30, not 50.
        assertEquals(List.of(TITLE + "Successfully reduced 30 exp for Bob."), type(alex, "mcgeasylevel exp add Bob -50"));
        // Index 3 because Bob already has three notices, one from each set above.
        assertEquals(TITLE + "You lost 30 exp.", strip(bob.getMessages()).get(3));
        assertEquals(List.of(TITLE + "The player Bob's exp does not change."), type(alex, "mcgeasylevel exp add Bob 0"));
        // From 0 at level 1, adding 120 passes level 1's 100 and leaves 20 at level 2. The console
        // may target a named player too.
        assertEquals(List.of(TITLE + "Successfully increased 120 exp for Bob."), type(null, "mcgeasylevel exp add Bob 120"));
        assertEquals(List.of(2, 20), List.of(level(bob).getLevel(), level(bob).getExp()));
    }

    @Test
    void expAndLevelErrors() {
        assertEquals(List.of(TITLE + "Please enter the operation!"), type(alex, "mcgeasylevel exp"));
        assertEquals(List.of(TITLE + "Invalid operation! (value: foo)"), type(alex, "mcgeasylevel exp foo 5"));
        assertEquals(List.of(TITLE + "Please input the player's name or exp value!"), type(alex, "mcgeasylevel exp add"));
        assertEquals(List.of(TITLE + "Please input the exp value!"), type(alex, "mcgeasylevel exp add Bob"));
        assertEquals(List.of(TITLE + "Invalid value! (value: abc)"), type(alex, "mcgeasylevel exp add abc"));
        // A value that fails to parse gives two lines: the invalid value, then the failure to
        // modify that player.
        assertEquals(List.of(TITLE + "Invalid value! (value: 1x)", TITLE + "Failed to modify Bob's exp!"),
                type(alex, "mcgeasylevel exp set Bob 1x"));
        // The console has no exp of its own, so a lone number after the operation is refused.
        assertEquals(List.of(TITLE + "You are not a player! Please input the player's name after the operation parameter!"),
                type(null, "mcgeasylevel exp add 5"));
        assertEquals(List.of(TITLE + "The player Nobody does not exist! (uuid: 0)"), type(null, "mcgeasylevel exp add Nobody"));
        assertEquals(List.of(TITLE + "The command xyz is not correct!"), type(null, "mcgeasylevel xyz"));

        // level repeats exp's checks for a missing name or value.
        assertEquals(List.of(TITLE + "Please input the player's name or level!"), type(alex, "mcgeasylevel level set"));
        assertEquals(List.of(TITLE + "Please input the level!"), type(alex, "mcgeasylevel level set Bob"));
        // 2.5 is refused, so level values must parse as whole numbers.
        assertEquals(List.of(TITLE + "Invalid value! (value: 2.5)", TITLE + "Failed to modify Bob's level!"),
                type(alex, "mcgeasylevel level add Bob 2.5"));
        assertEquals(List.of(TITLE + "The player Nobody does not exist! (uuid: 0)"), type(null, "mcgeasylevel level set Nobody"));
    }

    @Test
    void onlyOpsMayChangeExpAndLevelsOrReload() {
        String noPermission = TITLE + "Sorry, but you don't have permission to use this command! Please ask the admin for help!";
        assertEquals(List.of(noPermission), type(bob, "mcgeasylevel exp add 5"));
        assertEquals(List.of(noPermission), type(bob, "mcgeasylevel level add 5"));
        assertEquals(List.of(noPermission), type(bob, "mcgeasylevel reload"));
        // The refused commands left Bob at level 1 with 0 exp.
        assertEquals(List.of(1, 0), List.of(level(bob).getLevel(), level(bob).getExp()));
    }

    @Test
    void levelSetAndAddClampToOneAndMaxLevelAndClearExp() {
        type(alex, "mcgeasylevel exp add Bob 50");
        // Setting the level drops the 50 exp held before, and the display name takes level 3's
        // coloured prefix.
        assertEquals(List.of(TITLE + "Successfully set the player Bob's level to 3."), type(alex, "mcgeasylevel level set Bob 3"));
        assertEquals(List.of(3, 0), List.of(level(bob).getLevel(), level(bob).getExp()));
        assertEquals("§a[Lv.3]Bob", bob.getDisplayName());

        assertEquals(List.of(TITLE + "Successfully reduced 1 level for Bob."), type(alex, "mcgeasylevel level add Bob -1"));
        // Index 2 because Bob already has two notices, from the exp add and the level set above.
        assertEquals(TITLE + "You lost 1 level.", strip(bob.getMessages()).get(2));
        assertEquals(List.of(TITLE + "Successfully increased 2 levels for Bob."), type(alex, "mcgeasylevel level add Bob 2"));
        assertEquals(TITLE + "You gain 2 levels.", strip(bob.getMessages()).get(3));
        assertEquals(List.of(TITLE + "Successfully increased 1 level for Bob."), type(alex, "mcgeasylevel level add Bob 1"));
        // The levels go 3, 2, 4 and then 5. From 5, a change of -10 would fall below 1, so only 4
        // levels are taken and the message says 4.
        assertEquals(List.of(TITLE + "Successfully reduced 4 levels for Bob."), type(alex, "mcgeasylevel level add Bob -10"));
        assertEquals(1, level(bob).getLevel());

        // From level 1, 99 levels stop at the top level of 10, yet the message reports the 99
        // asked for.
        assertEquals(List.of(TITLE + "You gain 99 levels."), type(alex, "mcgeasylevel level add 99"));
        assertEquals(List.of(10, 0), List.of(level(alex).getLevel(), level(alex).getExp()));
        // Level 0 is raised to 1, as the entry on disk shows.
        type(null, "mcgeasylevel level set Bob 0");
        assertEquals(1, test.stored(bob).getInt("level"));
    }

    @Test
    void reloadReadsTheEditedConfigSavesThePlayersAndRestartsTheTimedSave() throws Exception {
        // Edits the data folder's config: level 1's prefix and max exp change, and the timed save
        // that start() turned off is turned on.
        test.editConfig("player.exp.1.prefix", "&c<1>", "player.exp.1.max-exp", 150, "data-save.enable", true);
        assertEquals(List.of(TITLE + "Start reloading...", TITLE + "Reload complete!"), type(alex, "mcgeasylevel reload"));
        // Reload registers the players anew, so the new prefix and max exp of 150 show without a
        // rejoin.
        assertEquals("§c<1>Alex", alex.getDisplayName());
        assertEquals("0/150", sidebar(alex).get(2));

        type(alex, "mcgeasylevel exp add 10");
        // With the timed save on, the 10 exp stays off disk for 99 ticks and is written on the
        // 100th.
        test.ticks(99);
        assertEquals(0, test.stored(alex).getInt("exp"));
        test.ticks(1);
        assertEquals(10, test.stored(alex).getInt("exp"));

        type(alex, "mcgeasylevel exp add 5");
        // The 5 exp added after the last timed save is on disk once the reload ends, so the reload
        // saves players. Its start line is still English while its finish line already uses the
        // Chinese messages.
        test.editConfig("language", "Chinese");
        assertEquals(List.of(TITLE + "Start reloading...", TITLE + "插件重载完成！"), type(alex, "mcgeasylevel reload"));
        assertEquals(15, test.stored(alex).getInt("exp"));
    }

    @Test
    void aReloadThatFailsSaysSo() throws Exception {
        // With the language key removed, the reload throws a RuntimeException, which ReloadCommand
        // answers with its error line.
        test.editConfig("language", null);
        assertEquals(List.of(TITLE + "Start reloading...", TITLE + "Encounter an error during reloading!"),
                type(alex, "mcgeasylevel reload"));
    }

    @Test
    void helpShowsTheColouredHelpText() {
        type(bob, "mcgeasylevel help");
        // The raw message is read, so the checks see § colour codes translated from the & ones.
        String help = bob.getMessages().get(0);
        assertTrue(help.startsWith("§e----------------------§f[1/1]"));
        assertTrue(help.contains("§6/mcgeasylevel reload:§f Reload plugin."));
    }

    @Test
    void tabCompletionOffersTheSubcommandsThenAddAndSet() {
        // An op is offered the four subcommands, then add and set after exp or level. Bob, lacking
        // the permission, and the help subcommand get null.
        assertEquals(List.of("exp", "level", "reload", "help"), test.server.tabComplete(alex, "mcgeasylevel "));
        assertEquals(List.of("add", "set"), test.server.tabComplete(alex, "mcgeasylevel exp "));
        assertEquals(List.of("add", "set"), test.server.tabComplete(alex, "mcgeasylevel level "));
        assertNull(test.server.tabComplete(bob, "mcgeasylevel exp "));
        assertNull(test.server.tabComplete(alex, "mcgeasylevel help "));
    }
}
