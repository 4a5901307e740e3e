// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.permissions;

public record Permission(String name) {}
