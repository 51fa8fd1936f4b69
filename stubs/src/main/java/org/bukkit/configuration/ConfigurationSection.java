// Stand-in for the Bukkit API (see README): one level of a YAML file, its keys read as strings
// and its nested maps as sections.
package org.bukkit.configuration;

import java.util.LinkedHashMap;
import java.util.Map;

public class ConfigurationSection {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public ConfigurationSection(Map<?, ?> data) {
        data.forEach((key, value) -> {
            String path = String.valueOf(key);
            values.put(path, value instanceof Map ? new ConfigurationSection((Map<?, ?>) value) : value);
        });
    }

    public boolean contains(String path) {
        return values.containsKey(path);
    }

    /**
     * A path is one plain key here, while Bukkit reads a dotted path such as "a.b" as a key inside
     * nested sections.
     */
    public Object get(String path) {
        return values.get(path);
    }

    public boolean isBoolean(String path) {
        return get(path) instanceof Boolean;
    }

    public boolean isString(String path) {
        return get(path) instanceof String;
    }

    public boolean isInt(String path) {
        return get(path) instanceof Integer;
    }

    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public int getInt(String path) {
        Object value = get(path);
        // A string such as "5" gives 0 in this stub, while Bukkit parses it to 5.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    public ConfigurationSection getConfigurationSection(String path) {
        return isConfigurationSection(path) ? (ConfigurationSection) get(path) : null;
    }

    public ConfigurationSection createSection(String path) {
        ConfigurationSection section = new ConfigurationSection(Map.of());
        values.put(path, section);
        return section;
    }

    /** A null value removes the key. */
    public void set(String path, Object value) {
        if (value == null) {
            values.remove(path);
        } else {
            values.put(path, value);
        }
    }

    /** The section as plain nested maps, the form in which it is written out. */
    protected Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<>();
        values.forEach((key, value) -> map.put(key,
                value instanceof ConfigurationSection ? ((ConfigurationSection) value).toMap() : value));
        return map;
    }
}
