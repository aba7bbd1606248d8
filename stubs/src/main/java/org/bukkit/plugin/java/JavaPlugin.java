// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    public File getDataFolder() {
        return new File("plugins", read(getClass().getResourceAsStream("/plugin.yml")).get("name").toString());
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            config = new FileConfiguration();
            config.putAll(read(getClass().getResourceAsStream("/config.yml")));
            try {
                // A saved top-level key replaces its default whole, without Bukkit's nested
                // default fallback.
                config.putAll(read(new FileInputStream(new File(getDataFolder(), "config.yml"))));
            } catch (FileNotFoundException e) {
                // Not saved yet: the defaults stay.
            }
        }
        return config;
    }

    public void saveConfig() {
        getDataFolder().mkdirs();
        try (Writer out = new FileWriter(new File(getDataFolder(), "config.yml"))) {
            new Yaml().dump(getConfig(), out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public Command getCommand(String name) {
        // Any name yields a command here, while Bukkit returns null for names not declared in
        // plugin.yml.
        return Bukkit.commands.computeIfAbsent(name, key -> new Command());
    }

    private Map<String, Object> read(InputStream in) {
        try (in) {
            return new Yaml().load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
