// Stand-in for the Bukkit API (see README): a titled list of scores, shown in a display slot.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Objective {

    private final Scoreboard scoreboard;
    private final String name;
    private final String displayName;
    private final Map<String, Score> scores = new LinkedHashMap<>();
    private DisplaySlot displaySlot;

    Objective(Scoreboard scoreboard, String name, String displayName) {
        this.scoreboard = scoreboard;
        this.name = name;
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Score getScore(String entry) {
        return scores.computeIfAbsent(entry, Score::new);
    }

    /** Stand-in only: the entries as a sidebar shows them, the highest score on top. */
    public List<String> getLines() {
        List<Score> sorted = new ArrayList<>(scores.values());
        sorted.sort(Comparator.comparingInt(Score::getScore).reversed());
        List<String> lines = new ArrayList<>();
        sorted.forEach(score -> lines.add(score.getEntry()));
        return lines;
    }

    public DisplaySlot getDisplaySlot() {
        return displaySlot;
    }

    /** One objective a slot: the one shown there before leaves it. */
    public void setDisplaySlot(DisplaySlot slot) {
        if (slot != null) {
            scoreboard.clearSlot(slot);
        }
        displaySlot = slot;
    }

    public void unregister() {
        scoreboard.remove(name);
    }
}
