// Stand-in for the server API; a real server provides it.
package org.bukkit.plugin;

import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public interface PluginManager {

    void registerEvents(Listener listener, Plugin plugin);

    /** Hands the event to each registered @EventHandler method that takes it. */
    void callEvent(PlayerCommandPreprocessEvent event) throws ReflectiveOperationException;
}
