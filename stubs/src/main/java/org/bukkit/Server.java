// Stand-in for the Bukkit API (see README): the server itself. It loads the plug-ins of its
// folder's plugins/, keeps the players online, the ops, the commands and the scheduler.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class Server {

    private final File pluginsFolder;
    private final PluginManager pluginManager = new PluginManager();
    private final ScoreboardManager scoreboardManager = new ScoreboardManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    /** One loader for every plug-in, so one plug-in sees the classes of another, as on a real server. */
    private final PluginClassLoader classLoader = new PluginClassLoader(Server.class.getClassLoader());

    public Server(File folder) {
        pluginsFolder = new File(folder, "plugins");
        // This replaces any earlier server, while Bukkit.setServer itself throws when a server is
        // already set.
        Bukkit.setServer(this);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(players.values());
    }

    /** The online player of that name, in any case; null when there is none. */
    public Player getPlayerExact(String name) {
        return players.get(name.toLowerCase());
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public boolean isOp(String name) {
        return ops.contains(name.toLowerCase());
    }

    public void op(String name) {
        ops.add(name.toLowerCase());
    }

    /** Loads every jar in plugins/, each after the plug-ins it soft-depends on. */
    public void loadPlugins() throws Exception {
        Map<File, PluginDescriptionFile> pending = new LinkedHashMap<>();
        File[] jars = pluginsFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        for (File jar : jars == null ? new File[0] : jars) {
            pending.put(jar, describe(jar));
        }
        while (!pending.isEmpty()) {
            Map.Entry<File, PluginDescriptionFile> next = pending.entrySet().iterator().next();
            for (Map.Entry<File, PluginDescriptionFile> entry : pending.entrySet()) {
                // Only softdepend orders the load here, while Bukkit also orders by depend and
                // loadbefore and refuses a plug-in whose depend is missing.
                if (pending.values().stream().noneMatch(other -> entry.getValue().getSoftDepend().contains(other.getName()))) {
                    next = entry;
                    break;
                }
            }
            pending.remove(next.getKey());
            loadPlugin(next.getKey());
        }
    }

    /** Loads a plug-in jar, or a folder laid out as one, and calls its onLoad. */
    public Plugin loadPlugin(File file) throws Exception {
        PluginDescriptionFile description = describe(file);
        classLoader.add(file.toURI().toURL());
        JavaPlugin plugin = (JavaPlugin) classLoader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(this, file, description, new File(pluginsFolder, description.getName()));
        pluginManager.addPlugin(plugin);
        for (String name : description.getCommands().keySet()) {
            // Only the command names are registered here, while Bukkit also registers each
            // command's aliases from plugin.yml.
            commands.put(name.toLowerCase(), new PluginCommand(name, plugin));
        }
        System.out.println("[Server] Loading " + description.getName() + " v" + description.getVersion());
        plugin.onLoad();
        return plugin;
    }

    public void enablePlugins() {
        for (Plugin plugin : pluginManager.getPlugins()) {
            System.out.println("[Server] Enabling " + plugin.getName());
            plugin.onEnable();
        }
    }

    /** Disables the plug-ins, last loaded first, while the players are still online. */
    public void stop() {
        List<Plugin> plugins = new ArrayList<>(pluginManager.getPlugins());
        for (int i = plugins.size() - 1; i >= 0; i--) {
            System.out.println("[Server] Disabling " + plugins.get(i).getName());
            plugins.get(i).onDisable();
        }
        scheduler.cancelTasks();
    }

    public Player join(String name) {
        Player player = new Player(name);
        players.put(name.toLowerCase(), player);
        System.out.println("[Server] " + name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    public void quit(Player player) {
        pluginManager.callEvent(new PlayerQuitEvent(player));
        players.remove(player.getName().toLowerCase());
        System.out.println("[Server] " + player.getName() + " left the game");
    }

    /** Runs a command line, such as "mcgeasylevel exp add 5", as the sender typed it. */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** What the command offers for the last word of a partly typed line, such as "mcgeasylevel ". */
    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null || words.length < 2) {
            return null;
        }
        return command.tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    private static PluginDescriptionFile describe(File file) throws IOException {
        try (InputStream in = JavaPlugin.getResource(file, "plugin.yml")) {
            if (in == null) {
                throw new IOException(file + " holds no plugin.yml");
            }
            return new PluginDescriptionFile(in);
        }
    }

    private static final class PluginClassLoader extends URLClassLoader {

        private PluginClassLoader(ClassLoader parent) {
            super(new URL[0], parent);
        }

        private void add(URL url) {
            addURL(url);
        }
    }
}
