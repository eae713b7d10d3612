// Stand-in for the Minecraft server's Bukkit API: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
