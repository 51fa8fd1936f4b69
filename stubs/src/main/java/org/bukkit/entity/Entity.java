// Stand-in for the Bukkit API (see README): a mob or player, known by its type name ("Zombie")
// and the custom name given to it, if any.
package org.bukkit.entity;

public class Entity {

    private final String name;
    private final String customName;

    public Entity(String name, String customName) {
        this.name = name;
        this.customName = customName;
    }

    public String getName() {
        return name;
    }

    public String getCustomName() {
        return customName;
    }
}
