// Stand-in for the server API; a real server provides it.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
