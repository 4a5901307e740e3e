package com.github.valvitix.uperms;

import com.github.valvitix.uperms.command.UPermsTestCommand;
import com.github.valvitix.uperms.listener.CommandPermissionListener;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;

public final class UPerms extends JavaPlugin {

    /**
     * Keys are lowercase command labels, both plain and "plugin:label"; values are permission
     * nodes. Static so the listener can read it through getPermission.
     */
    private static final Map<String, String> TRUE_ALIAS_PERMISSION_MAP = new HashMap<>();

    /**
     * Fetches all sections under "commands" from config.yml into
     * a Set of ConfigurationSections.
     * @return Set of ConfigurationSections
     */
    private Set<ConfigurationSection> getCommandSections() {
        final ConfigurationSection commandsSection = getConfig().getConfigurationSection("commands");
        // Requires config.yml to contain a "commands" section.
        assert commandsSection != null;
        return commandsSection.getKeys(false).stream()
                .map(commandsSection::getConfigurationSection)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * Returns a set containing all aliases for a specified command.
     * Namespaced and non-namespaced aliases are both included.
     * @param command Command to fetch aliases for.
     * @return Set of all aliases for command.
     */
    private static Set<String> getAllCommandAliases(final PluginCommand command) {
        final Set<String> trueAliases = new HashSet<>();
        // Lowercased because the listener lowercases what the player typed before the lookup.
        final String pluginId = command.getPlugin().getName().toLowerCase(Locale.ROOT);
        final String commandId = command.getName().toLowerCase(Locale.ROOT);

        trueAliases.add(commandId);
        // Players can also type the namespaced form, such as "/plugin:fly", which would otherwise
        // not be matched.
        trueAliases.add(pluginId + ":" + commandId);

        for (String alias : command.getAliases()) {
            alias = alias.toLowerCase(Locale.ROOT);
            trueAliases.add(alias);
            trueAliases.add(pluginId + ":" + alias);
        }

        return trueAliases;
    }

    @Override
    public void onEnable() {
        saveDefaultConfig(); // Saves the default config if none exists yet

        for (final ConfigurationSection section : getCommandSections()) {
            final String permission = section.getString("permission");
            if (permission == null) {
                getLogger().severe("Command '" + section.getName() + "' does not have a permission set, skipping..");
                continue;
            }

            final PluginCommand command = getCommand(section.getName());
            if (command == null) {
                getLogger().severe("Command '" + section.getName() + "' was not found! Skipping..");
                continue;
            }

            // Bukkit rejects a node that is already registered; the command is still mapped to it.
            try {
                getServer().getPluginManager().addPermission(new Permission(permission));
            } catch (IllegalArgumentException ignore) {
                getLogger().severe("Permission '" + permission + "' already exists!");
            }

            final Set<String> trueAliases = getAllCommandAliases(command);
            for (final String trueAlias : trueAliases) {
                // If two sections share an alias, the section later in config.yml wins.
                TRUE_ALIAS_PERMISSION_MAP.put(trueAlias, permission); // Register alias : permission
            }

            getLogger().info("Found " + trueAliases.size() + " different aliases for command '" + command.getName() + "'");
        }

        final String noPermissionMessage = getConfig().getString("no-permission-message");
        getServer().getPluginManager().registerEvents(new CommandPermissionListener(noPermissionMessage), this);

        final PluginCommand testCommand = getCommand("upermstest");
        assert testCommand != null;
        testCommand.setExecutor(new UPermsTestCommand());
    }

    @Override
    public void onDisable() {
        // The static map outlives the plugin instance, so it is emptied to avoid stale entries
        // after a reload.
        TRUE_ALIAS_PERMISSION_MAP.clear(); // Clear alias mapping
    }

    // Public getters

    public static String getPermission(final String label) {
        return TRUE_ALIAS_PERMISSION_MAP.get(label);
    }

}
