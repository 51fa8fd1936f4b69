package com.fenvivan.mcgeasylevel;

import com.fenvivan.mcgeasylevel.player.PlayerLevel;
import com.fenvivan.mcgeasylevel.player.PluginPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;

/**
 * The stand-in server in a test's folder, with the plug-in as target/classes holds it, loaded and
 * enabled as the server does with the jar. Everything printed is kept for output().
 */
public final class TestServer {

    public static final File PLUGIN = new File("target/classes");
    private static final PrintStream CONSOLE = System.out;
    /** The plug-in's state is static, as one server runs it once: the last test's server stops first. */
    private static TestServer last;

    public final Server server;
    public final File dataFolder;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    /**
     * Loads and enables the plug-in. edits: pairs of a config.yml path such as "data-save.enable"
     * and its value; none keeps the bundled config.
     */
    public static TestServer start(Path folder, Object... edits) throws Exception {
        return new TestServer(folder, List.of(PLUGIN), edits).enable();
    }

    /** Loads the plug-ins in that order; enable() enables them. */
    public TestServer(Path folder, List<File> plugins, Object... edits) throws Exception {
        if (last != null) {
            last.server.stop();
        }
        last = this;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                printed.write(b);
                CONSOLE.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        dataFolder = folder.resolve("plugins/MCGEasyLevel").toFile();
        if (edits.length > 0) {
            editConfig(edits);
        }
        server = new Server(folder.toFile());
        for (File plugin : plugins) {
            server.loadPlugin(plugin);
        }
    }

    public TestServer enable() {
        server.enablePlugins();
        return this;
    }

    /** Writes the edits into the data folder's config.yml, or into a copy of the bundled one. */
    public void editConfig(Object... edits) throws Exception {
        File file = new File(dataFolder, "config.yml");
        YamlConfiguration config = YamlConfiguration.loadConfiguration(file.exists() ? file : new File(PLUGIN, "config.yml"));
        for (int i = 0; i < edits.length; i += 2) {
            String[] keys = ((String) edits[i]).split("\\.");
            ConfigurationSection section = config;
            for (int k = 0; k < keys.length - 1; k++) {
                section = section.getConfigurationSection(keys[k]);
            }
            section.set(keys[keys.length - 1], edits[i + 1]);
        }
        dataFolder.mkdirs();
        config.save(file);
    }

    public Player op(String name) {
        server.op(name);
        return server.join(name);
    }

    /** The command line typed by the player, or by the console when sender is null. */
    public void type(Player sender, String commandLine) {
        server.dispatchCommand(sender == null ? server.getConsoleSender() : sender, commandLine);
    }

    public static PlayerLevel level(Player player) {
        return PluginPlayer.get(player).getPlayerLevel();
    }

    /** The player's entry in playerData.yml as it is on disk. */
    public ConfigurationSection stored(Player player) {
        return YamlConfiguration.loadConfiguration(new File(dataFolder, "playerData.yml"))
                .getConfigurationSection(player.getUniqueId().toString());
    }

    public void ticks(int count) {
        for (int i = 0; i < count; i++) {
            server.getScheduler().tick();
        }
    }

    public String output() {
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** The sidebar's lines from the top, colour codes removed. */
    public static List<String> sidebar(Player player) {
        return strip(player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getLines());
    }

    public static List<String> strip(List<String> messages) {
        List<String> plain = new ArrayList<>();
        messages.forEach(message -> plain.add(ChatColor.stripColor(message)));
        return plain;
    }
}
