// Stand-in for the Bukkit API (see README): a loaded plug-in.
package org.bukkit.plugin;

public interface Plugin {

    String getName();

    PluginDescriptionFile getDescription();

    void onLoad();

    void onEnable();

    void onDisable();
}
