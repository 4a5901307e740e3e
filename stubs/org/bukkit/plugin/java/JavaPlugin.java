// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {

    private Server server;
    private String name;
    private Path configFile;
    private final Map<String, PluginCommand> commands = new HashMap<>();

    public static JavaPlugin load(Server server, String pluginsFolder) throws Exception {
        Map<String, Object> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        var plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.server = server;
        plugin.name = (String) description.get("name");
        plugin.configFile = Path.of(pluginsFolder, plugin.name, "config.yml");
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, section) -> {
            var command = new PluginCommand(name, section.getOrDefault("aliases", List.of()), plugin);
            plugin.commands.put(name.toLowerCase(), command);
            command.getAliases().forEach(alias -> plugin.commands.put(alias.toLowerCase(), command));
        });
        return plugin;
    }

    public void onEnable() {}
    public void onDisable() {}
    public String getName() { return name; }
    public Server getServer() { return server; }
    public Logger getLogger() { return Logger.getLogger(name); }
    public PluginCommand getCommand(String name) { return commands.get(name.toLowerCase()); }

    public void saveDefaultConfig() {
        try {
            if (Files.exists(configFile)) return;
            Files.createDirectories(configFile.getParent());
            Files.copy(JavaPlugin.class.getResourceAsStream("/config.yml"), configFile);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public ConfigurationSection getConfig() {
        try {
            // Unlike Bukkit, which caches the config and falls back to bundled defaults, this
            // rereads the file on every call with no defaults.
            return new ConfigurationSection("", new Yaml().load(Files.readString(configFile)));
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
