// Stand-in for the server API; a real server provides it.
package org.bukkit.event;

public enum EventPriority {

    NORMAL, HIGHEST
}
