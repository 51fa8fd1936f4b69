// Stand-in for the Bukkit API (see README): an event that a handler can cancel.
package org.bukkit.event;

public interface Cancellable {

    boolean isCancelled();

    void setCancelled(boolean cancel);
}
