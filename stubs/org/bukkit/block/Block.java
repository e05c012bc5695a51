// Stand-in for the server API; a real server provides it.
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {

    Location getLocation();
}
