// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.entity;

import java.util.*;
import org.bukkit.command.CommandSender;

public record Player(String name, List<String> permissions) implements CommandSender {
    public boolean hasPermission(String node) { return permissions.contains(node); }
    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }
}
