// Stand-in for the Bukkit API (see README): a configuration file read and written with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {

    public YamlConfiguration() {
        this(Map.of());
    }

    private YamlConfiguration(Map<?, ?> data) {
        super(data);
    }

    /** A missing, empty or broken file gives an empty configuration; missing and broken ones are reported. */
    public static YamlConfiguration loadConfiguration(File file) {
        try {
            Object data = new Yaml().load(Files.readString(file.toPath()));
            if (data instanceof Map) {
                return new YamlConfiguration((Map<?, ?>) data);
            }
        } catch (IOException | YAMLException e) {
            System.out.println("Cannot load " + file + ": " + e.getMessage());
        }
        return new YamlConfiguration();
    }

    @Override
    public void save(File file) throws IOException {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(toMap()));
    }
}
