// Stand-in for the server API; a real server provides it.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {

    /** @param deep false: only the keys directly below this section */
    Set<String> getKeys(boolean deep);
}
