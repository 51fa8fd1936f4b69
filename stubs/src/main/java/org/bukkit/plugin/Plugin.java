// Stand-in for the Bukkit API (see README): a loaded plug-in.
package org.bukkit.plugin;

import java.io.File;

public interface Plugin {

    String getName();

    PluginDescriptionFile getDescription();

    File getDataFolder();

    void onLoad();

    void onEnable();

    void onDisable();
}
