// Stand-in for the Bukkit API (see README): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

    private Server server;
    private File file;
    private File dataFolder;
    private PluginDescriptionFile description;

    /** Stand-in only: what the server hands the plug-in as it loads it. */
    public final void init(Server server, File file, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.file = file;
        this.description = description;
        this.dataFolder = dataFolder;
    }

    /** Stand-in only: a file of a plug-in jar, or of a folder laid out as one; null when absent. */
    public static InputStream getResource(File file, String filename) throws IOException {
        if (file.isDirectory()) {
            File resource = new File(file, filename);
            return resource.isFile() ? new FileInputStream(resource) : null;
        }
        try (JarFile jar = new JarFile(file)) {
            ZipEntry entry = jar.getEntry(filename);
            return entry == null ? null : new ByteArrayInputStream(jar.getInputStream(entry).readAllBytes());
        }
    }

    public InputStream getResource(String filename) {
        try {
            return getResource(file, filename);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies config.yml out of the plug-in jar into the data folder, unless one is there. */
    public void saveDefaultConfig() {
        File config = new File(dataFolder, "config.yml");
        if (config.exists()) {
            return;
        }
        try (InputStream in = getResource("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, config.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The command declared in this plug-in's plugin.yml; null for any other name. */
    public PluginCommand getCommand(String name) {
        PluginCommand command = server.getPluginCommand(name);
        return command != null && command.getPlugin() == this ? command : null;
    }

    public Server getServer() {
        return server;
    }

    @Override
    public String getName() {
        return description.getName();
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}
