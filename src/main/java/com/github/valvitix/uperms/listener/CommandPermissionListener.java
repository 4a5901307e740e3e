/*
 * Cancels a player's command and sends a colour-translated message when the command's first word
 * maps to a permission the player lacks, using the alias map that UPerms fills in onEnable.
 */
package com.github.valvitix.uperms.listener;

import com.github.valvitix.uperms.UPerms;

import java.util.Locale;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class CommandPermissionListener implements Listener {

    private final String noPermissionMessage;

    public CommandPermissionListener(final String noPermissionMessage) {
        this.noPermissionMessage = ChatColor.translateAlternateColorCodes('&', noPermissionMessage);
    }

    @EventHandler
    public void onPlayerCommandPreprocess(final PlayerCommandPreprocessEvent event) {

        // Example: "/Essentials:TP Bob" becomes "essentials:tp", which matches the lowercased
        // namespaced keys.
        final String commandLabel = event.getMessage().toLowerCase(Locale.ROOT).split(" ")[0].substring(1);
        final String permission = UPerms.getPermission(commandLabel);

        // A null permission means the command isn't configured, so it runs unchecked.
        if (permission != null && !event.getPlayer().hasPermission(permission)) {
            event.setCancelled(true);
            event.getPlayer().sendMessage(noPermissionMessage);
        }

    }

}
