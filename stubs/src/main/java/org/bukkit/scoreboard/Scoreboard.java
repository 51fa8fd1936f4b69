// Stand-in for the Bukkit API (see README): the objectives a player can be shown.
package org.bukkit.scoreboard;

import java.util.LinkedHashMap;
import java.util.Map;

public class Scoreboard {

    private final Map<String, Objective> objectives = new LinkedHashMap<>();

    public Objective getObjective(String name) {
        return objectives.get(name);
    }

    /** The objective shown in the slot, or null. */
    public Objective getObjective(DisplaySlot slot) {
        for (Objective objective : objectives.values()) {
            if (objective.getDisplaySlot() == slot) {
                return objective;
            }
        }
        return null;
    }

    /**
     * The criteria is ignored here: each objective holds only the scores set on it, while in
     * Bukkit a criterion such as health updates scores by itself.
     */
    public Objective registerNewObjective(String name, String criteria, String displayName) {
        if (objectives.containsKey(name)) {
            throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
        }
        Objective objective = new Objective(this, name, displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void clearSlot(DisplaySlot slot) {
        Objective objective = getObjective(slot);
        if (objective != null) {
            objective.setDisplaySlot(null);
        }
    }

    void remove(String name) {
        objectives.remove(name);
    }
}
