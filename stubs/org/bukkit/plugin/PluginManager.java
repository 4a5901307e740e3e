// Stand-in for the Bukkit API, which no reachable registry serves.
package org.bukkit.plugin;

import java.util.*;
import org.bukkit.event.*;
import org.bukkit.permissions.Permission;

public class PluginManager {

    private final Set<Permission> permissions = new HashSet<>();
    private final List<Listener> listeners = new ArrayList<>();

    public void addPermission(Permission permission) {
        if (!permissions.add(permission)) throw new IllegalArgumentException(permission.name());
    }

    public void registerEvents(Listener listener, Object plugin) { listeners.add(listener); }

    public void callEvent(Object event) throws Exception {
        // Unlike Bukkit, every @EventHandler method is invoked whatever its parameter type.
        for (var listener : listeners) for (var method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
    }
}
