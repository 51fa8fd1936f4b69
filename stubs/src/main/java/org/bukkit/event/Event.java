// Stand-in for the Bukkit API (see README): something that happens, handed to the listeners.
package org.bukkit.event;

public abstract class Event {

    public abstract HandlerList getHandlers();
}
