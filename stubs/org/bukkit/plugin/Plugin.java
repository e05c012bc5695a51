// Stand-in for the server API; a real server provides it.
package org.bukkit.plugin;

public interface Plugin {
}
