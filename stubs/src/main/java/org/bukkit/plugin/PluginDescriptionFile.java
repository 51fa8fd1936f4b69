// Stand-in for the Bukkit API (see README): what a plug-in's plugin.yml says of it.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {

    private final Map<String, Object> map;

    public PluginDescriptionFile(InputStream stream) {
        // A plugin.yml without name, version or main still loads here, and these getters then give
        // the text "null"; Bukkit rejects such a file when it reads it.
        map = new Yaml().load(stream);
    }

    public String getName() {
        return String.valueOf(map.get("name"));
    }

    public String getVersion() {
        return String.valueOf(map.get("version"));
    }

    public String getMain() {
        return String.valueOf(map.get("main"));
    }

    /** The single author: first, then the authors: list. */
    public List<String> getAuthors() {
        List<String> authors = new ArrayList<>();
        if (map.get("author") != null) {
            authors.add(String.valueOf(map.get("author")));
        }
        if (map.get("authors") instanceof List) {
            ((List<?>) map.get("authors")).forEach(author -> authors.add(String.valueOf(author)));
        }
        return authors;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Map<String, Object>> getCommands() {
        Object commands = map.get("commands");
        return commands instanceof Map ? (Map<String, Map<String, Object>>) commands : Map.of();
    }

    public List<String> getSoftDepend() {
        Object softDepend = map.get("softdepend");
        List<String> names = new ArrayList<>();
        if (softDepend instanceof List) {
            ((List<?>) softDepend).forEach(name -> names.add(String.valueOf(name)));
        }
        return names;
    }
}
