// Stand-in for the Bukkit server, which no reachable registry serves: runs the plugin on stdin lines
// `PLAYER PERMISSIONS /command args`, PERMISSIONS comma-joined or - for none.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final PluginManager pluginManager = new PluginManager();

    public PluginManager getPluginManager() { return pluginManager; }

    public static void main(String[] args) throws Exception {
        var server = new Server();
        var plugin = JavaPlugin.load(server, args.length > 0 ? args[0] : "plugins");
        plugin.onEnable();
        var in = new Scanner(System.in);
        while (in.hasNextLine()) {
            var fields = in.nextLine().split(" ", 3);
            if (fields.length < 3) continue;
            var player = new Player(fields[0], List.of(fields[1].split(",")));
            var event = new PlayerCommandPreprocessEvent(player, fields[2]);
            server.pluginManager.callEvent(event);
            var words = fields[2].split(" ");
            var label = words[0].replaceFirst("^/(.*:)?", "");
            var command = plugin.getCommand(label);
            // Unlike Bukkit, where a cancelled PlayerCommandPreprocessEvent ends all handling,
            // this stub checks for an unknown command before the cancel flag.
            if (command == null) player.sendMessage("Unknown command.");
            else if (!event.isCancelled()) command.execute(player, label, Arrays.copyOfRange(words, 1, words.length));
        }
        plugin.onDisable();
    }
}
