// Stand-in for the Minecraft server's Bukkit API: runs tasks after a number of server ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
        List<Runnable> due = new ArrayList<>();
        tasks.entrySet().removeIf(task -> task.getValue() <= ticks && due.add(task.getKey()));
        due.forEach(Runnable::run);
    }
}
