// Stand-in for Bukkit's CommandExecutor: what a plug-in registers to handle its command.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
