// Stand-in for the Bukkit API (see README): an entity that can die, and the player who killed it.
package org.bukkit.entity;

public class LivingEntity extends Entity {

    private Player killer;

    public LivingEntity(String name, String customName) {
        super(name, customName);
    }

    public Player getKiller() {
        return killer;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }
}
