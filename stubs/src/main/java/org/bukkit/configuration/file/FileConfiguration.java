// Stand-in for the Bukkit API: the loaded YAML.
package org.bukkit.configuration.file;

import java.util.*;

public class FileConfiguration extends HashMap<String, Object> {

    public String getString(String path) {
        Object value = this;
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value == null ? null : value.toString();
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        // Nothing to do: it always holds the defaults.
    }
}
