// Bukkit API stand-in: runs tasks after a number of server ticks.
package org.bukkit.scheduler;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private long ticks;
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();

    public void scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, ticks + delay);
    }

    // The server calls this 20 times a second.
    public void tick() {
        ticks++;
        new LinkedHashMap<>(tasks).forEach((task, due) -> {
            if (due <= ticks) {
                tasks.remove(task);
                task.run();
            }
        });
    }
}
