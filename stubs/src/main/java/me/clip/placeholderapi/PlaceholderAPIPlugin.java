// Stand-in for PlaceholderAPI (see README): its plug-in, which keeps the registered expansions and
// answers the command "papi PLAYER TEXT" with the text's placeholders filled in for that player.
package me.clip.placeholderapi;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public final class PlaceholderAPIPlugin extends JavaPlugin implements CommandExecutor {

    private final Map<String, PlaceholderExpansion> expansions = new HashMap<>();

    /** The loaded PlaceholderAPI plug-in, or null when it is not in plugins/. */
    public static PlaceholderAPIPlugin getInstance() {
        return (PlaceholderAPIPlugin) Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
    }

    Map<String, PlaceholderExpansion> getExpansions() {
        return expansions;
    }

    public boolean register(PlaceholderExpansion expansion) {
        expansions.put(expansion.getIdentifier().toLowerCase(), expansion);
        System.out.println("[PlaceholderAPI] Registered expansion: " + expansion.getIdentifier()
                + " v" + expansion.getVersion() + " by " + expansion.getAuthor());
        return true;
    }

    @Override
    public void onEnable() {
        getCommand("papi").setExecutor(this);
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        Player player = args.length < 2 ? null : Bukkit.getPlayerExact(args[0]);
        if (player == null) {
            sender.sendMessage("Usage: papi <online player> <text>");
            return true;
        }
        sender.sendMessage(PlaceholderAPI.setPlaceholders(player, String.join(" ", Arrays.copyOfRange(args, 1, args.length))));
        return true;
    }
}
