// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.configuration;

import java.util.*;

public record ConfigurationSection(String name, Map<String, Object> values) {

    public String getName() { return name; }
    public Set<String> getKeys(boolean deep) { return values.keySet(); }

    public ConfigurationSection getConfigurationSection(String path) {
        return values.get(path) instanceof Map map ? new ConfigurationSection(path, map) : null;
    }

    // YAML reads a bare yes or no as a boolean
    public String getString(String path) { return Objects.toString(values.get(path), null); }
}
