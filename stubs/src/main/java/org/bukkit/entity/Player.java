// Stand-in for the Bukkit API (see README): a player of an offline-mode server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public class Player extends LivingEntity implements CommandSender {

    private final UUID uniqueId;
    private final List<String> messages = new ArrayList<>();
    private String displayName;
    private String playerListName;
    private Scoreboard scoreboard;

    public Player(String name) {
        super(name, null);
        // An offline-mode server derives the UUID from the name, so a name keeps its data.
        uniqueId = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        displayName = name;
        playerListName = name;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    public boolean isOp() {
        return Bukkit.getServer().isOp(getName());
    }

    @Override
    public boolean hasPermission(String name) {
        return isOp();
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("(to " + getName() + ") " + message);
    }

    /** Stand-in only: every message sent to this player so far. */
    public List<String> getMessages() {
        return messages;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public String getPlayerListName() {
        return playerListName;
    }

    public void setPlayerListName(String name) {
        playerListName = name;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }
}
