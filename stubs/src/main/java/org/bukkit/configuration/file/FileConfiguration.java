// Stand-in for the Bukkit API (see README): a whole configuration file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;

public abstract class FileConfiguration extends ConfigurationSection {

    protected FileConfiguration(Map<?, ?> data) {
        super(data);
    }

    public abstract void save(File file) throws IOException;
}
