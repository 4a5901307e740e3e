/*
 * Command handler that always tells the sender they may use the command, named by the label they
 * typed.
 */
package com.github.valvitix.uperms.command;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UPermsTestCommand implements CommandExecutor {

    @Override
    public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
        sender.sendMessage("You may use /" + label + ".");
        // Returning true tells the caller the usage was valid, so Bukkit adds no usage message.
        return true;
    }

}
