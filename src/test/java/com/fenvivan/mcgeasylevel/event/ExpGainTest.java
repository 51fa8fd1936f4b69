/*
 * Fires block-break and entity-death events on the plug-in manager and checks the exp the
 * plug-in's listeners give. It uses the bundled config's block and entity lists, and some tests
 * override entries of those lists. Setting an entry's random to 0 makes its gain exact, so level
 * and exp can be asserted to the unit.
 */
package com.fenvivan.mcgeasylevel.event;

import static com.fenvivan.mcgeasylevel.TestServer.level;
import static com.fenvivan.mcgeasylevel.TestServer.sidebar;
import static com.fenvivan.mcgeasylevel.TestServer.strip;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fenvivan.mcgeasylevel.TestServer;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpGainTest {

    @TempDir
    Path folder;

    private static void breakBlock(Player player, Material material) {
        // Calling the event on the plug-in manager runs the plug-in's listener as a real break
        // would.
        Bukkit.getPluginManager().callEvent(new BlockBreakEvent(new Block(material), player));
    }

    private static void kill(Player killer, String name, String customName) {
        // The entity list is looked up by the custom name before the plain name. A null killer
        // means nobody is owed exp.
        LivingEntity mob = new LivingEntity(name, customName);
        mob.setKiller(killer);
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(mob));
    }

    @Test
    void breakingAListedBlockGivesItsExpAndLevelsUp() throws Exception {
        // With random 0, COAL_ORE gives exactly its exp of 5.
        TestServer test = TestServer.start(folder, "data-save.enable", false, "block.list.COAL_ORE.random", 0);
        Player steve = test.op("Steve");
        test.type(steve, "mcgeasylevel exp set 97");

        // 97 + 5 = 102 passes level 1's 100. The result is level 2 with 2 exp, a Level up!
        // message, the level 2 prefix, 2/200 on the sidebar and the new level on disk.
        breakBlock(steve, Material.COAL_ORE);
        assertEquals(2, level(steve).getLevel());
        assertEquals(2, level(steve).getExp());
        assertTrue(strip(steve.getMessages()).contains("Level up!"));
        assertEquals("§7[Lv.2]Steve", steve.getDisplayName());
        assertEquals("2/200", sidebar(steve).get(2));
        assertEquals(2, test.stored(steve).getInt("level"));

        // DIRT is not in the block list, so the exp stays at 2.
        breakBlock(steve, Material.DIRT);
        assertEquals(2, level(steve).getExp());

        // Another plug-in's handler, such as a protection plug-in, cancelled this break.
        BlockBreakEvent cancelled = new BlockBreakEvent(new Block(Material.COAL_ORE), steve);
        // The listener skips breaks that are already cancelled, so the exp stays at 2.
        cancelled.setCancelled(true);
        Bukkit.getPluginManager().callEvent(cancelled);
        assertEquals(2, level(steve).getExp());
    }

    @Test
    void randomAddsFromNothingUpToTheConfiguredRandom() throws Exception {
        // One level with a max exp of 100000 keeps 200 breaks of at most 8 each, 1600 in all, far
        // below the cap, so every gain counts in full.
        TestServer test = TestServer.start(folder, "player.exp.max-level", 1, "player.exp.1.max-exp", 100000);
        Player steve = test.server.join("Steve");
        Set<Integer> gains = new HashSet<>();
        // Each break adds 5 plus 0 to 3 on top. 200 breaks make it very likely that each of 5, 6,
        // 7 and 8 turns up.
        for (int i = 0; i < 200; i++) {
            int before = level(steve).getExp();
            breakBlock(steve, Material.COAL_ORE);
            gains.add(level(steve).getExp() - before);
        }
        // COAL_ORE: exp 5, random 3.
        assertEquals(Set.of(5, 6, 7, 8), gains);
    }

    @Test
    void killingAListedMobGivesItsExpLookedUpByCustomNameFirst() throws Exception {
        // Grave Keeper is added as a map of its own with exp 40. A plain Zombie gives 10, and a
        // Zombie named Grave Keeper gives 40 in place of 10, because the custom name is found
        // first.
        TestServer test = TestServer.start(folder, "data-save.enable", false, "entity.list.Zombie.random", 0,
                "entity.list.Grave Keeper", Map.of("exp", 40, "random", 0));
        Player steve = test.op("Steve");

        kill(steve, "Zombie", null);
        assertEquals(10, level(steve).getExp());
        kill(steve, "Zombie", "Grave Keeper");
        assertEquals(50, level(steve).getExp());
        // A death with no killer and a Cow, which is not in the list, give nothing.
        kill(null, "Zombie", null);
        kill(steve, "Cow", null);
        assertEquals(50, level(steve).getExp());
        assertEquals("50/100", sidebar(steve).get(2));
    }

    @Test
    void disabledBlockAndEntitySectionsGiveNothing() throws Exception {
        // With both sections disabled, even a listed block and a listed mob give 0.
        TestServer test = TestServer.start(folder, "block.enable", false, "entity.enable", false);
        Player steve = test.server.join("Steve");
        breakBlock(steve, Material.DIAMOND_ORE);
        kill(steve, "Zombie", null);
        assertEquals(0, level(steve).getExp());
    }
}
