// Stand-in for the Bukkit API (see README): each event class keeps one; the stand-in's
// PluginManager holds the handlers themselves.
package org.bukkit.event;

public class HandlerList {
}
