// Bukkit API stand-in: a class that holds event handlers.
package org.bukkit.event;

public interface Listener {
}
