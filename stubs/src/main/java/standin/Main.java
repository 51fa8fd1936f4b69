// Stand-in server (see README): starts the server in the current folder, loads and enables the
// jars in plugins/, then handles one console line at a time between ticks, 20 ticks a second.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;

public final class Main {

    private static final long TICK = TimeUnit.MILLISECONDS.toNanos(50);
    /** ANSI codes for the chat codes 0-9, a-f, k-o and r, in that order. */
    private static final String[] ANSI = {"30", "34", "32", "36", "31", "35", "33", "37", "90", "94",
            "92", "96", "91", "95", "93", "97", "5", "1", "9", "4", "3", "0"};
    private static final String CODES = "0123456789abcdefklmnor";

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        if (System.console() != null) {
            System.setOut(new ColourOut(System.out));
        }
        Server server = new Server(new File("."));
        server.loadPlugins();
        server.enablePlugins();

        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                for (String line = in.readLine(); line != null; line = in.readLine()) {
                    lines.put(line);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();

        long nextTick = System.nanoTime();
        long waitUntil = nextTick;
        while (true) {
            long now = System.nanoTime();
            if (now >= nextTick) {
                server.getScheduler().tick();
                nextTick += TICK;
                continue;
            }
            if (now < waitUntil) {
                TimeUnit.NANOSECONDS.sleep(nextTick - now);
                continue;
            }
            String line = lines.poll(nextTick - now, TimeUnit.NANOSECONDS);
            if (line == null || line.isBlank()) {
                continue;
            }
            String[] words = line.trim().split(" ");
            if (words[0].equals("stop")) {
                break;
            }
            try {
                if (words[0].equals("wait")) {
                    waitUntil = System.nanoTime() + (long) (Double.parseDouble(words[1]) * 1e9);
                } else {
                    handle(server, line.stripLeading(), words);
                }
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
        }
        server.stop();
        System.exit(0);
    }

    private static void handle(Server server, String line, String[] words) {
        // Here join, quit, break, kill, tab and show make the events and queries that come from
        // clients and the world on a real server. A real console's kill command works differently:
        // it kills entities that already exist, while this one builds a mob that dies.
        switch (words[0]) {
            case "join":
                server.join(words[1]);
                return;
            case "op":
                server.op(words[1]);
                System.out.println("[Server] Made " + words[1] + " a server operator");
                return;
            case "quit":
                server.quit(player(server, words[1]));
                return;
            case "break":
                server.getPluginManager().callEvent(new BlockBreakEvent(
                        new Block(Material.valueOf(words[2].toUpperCase())), player(server, words[1])));
                return;
            case "kill":
                String customName = words.length > 3 ? String.join(" ", Arrays.copyOfRange(words, 3, words.length)) : null;
                LivingEntity mob = new LivingEntity(words[2], customName);
                mob.setKiller(words[1].equals("-") ? null : player(server, words[1]));
                server.getPluginManager().callEvent(new EntityDeathEvent(mob));
                return;
            case "tab":
                System.out.println(server.tabComplete(player(server, words[1]), line.split(" ", 3)[2]));
                return;
            case "show":
                show(player(server, words[1]));
                return;
            default:
                if (words.length > 1 && words[1].startsWith("/")) {
                    server.dispatchCommand(player(server, words[0]), line.split(" ", 2)[1].substring(1));
                } else {
                    server.dispatchCommand(server.getConsoleSender(), line);
                }
        }
    }

    private static Player player(Server server, String name) {
        Player player = server.getPlayerExact(name);
        if (player == null) {
            throw new IllegalArgumentException("No player " + name + " is online");
        }
        return player;
    }

    private static void show(Player player) {
        System.out.println("display name:  " + player.getDisplayName());
        System.out.println("tab-list name: " + player.getPlayerListName());
        Objective sidebar = player.getScoreboard() == null ? null : player.getScoreboard().getObjective(DisplaySlot.SIDEBAR);
        if (sidebar == null) {
            System.out.println("sidebar:       (none)");
            return;
        }
        System.out.println("sidebar:       " + sidebar.getDisplayName());
        sidebar.getLines().forEach(entry -> System.out.println("               " + entry));
    }

    /** Standard output on a terminal: chat codes are shown as the colours they stand for. */
    private static final class ColourOut extends PrintStream {

        private ColourOut(PrintStream out) {
            super(out, true, StandardCharsets.UTF_8);
        }

        @Override
        public void print(String text) {
            StringBuilder out = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                int code = i + 1 < text.length() && text.charAt(i) == ChatColor.COLOR_CHAR
                        ? CODES.indexOf(Character.toLowerCase(text.charAt(i + 1))) : -1;
                if (code >= 0) {
                    out.append("\u001b[").append(ANSI[code]).append('m');
                    i++;
                } else {
                    out.append(text.charAt(i));
                }
            }
            super.print(out.append("\u001b[0m"));
        }
    }
}
