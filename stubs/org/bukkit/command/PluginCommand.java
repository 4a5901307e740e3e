// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.command;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

    private final String name;
    private final List<String> aliases;
    private final JavaPlugin plugin;
    private CommandExecutor executor;

    public PluginCommand(String name, List<String> aliases, JavaPlugin plugin) {
        this.name = name; this.aliases = aliases; this.plugin = plugin;
    }

    public String getName() { return name; }
    public List<String> getAliases() { return aliases; }
    public JavaPlugin getPlugin() { return plugin; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Unlike Bukkit, this skips the permission check and the usage message on false.
     */
    public boolean execute(CommandSender sender, String label, String[] args) { return executor.onCommand(sender, this, label, args); }
}
