/*
 * Enforces a per-player chat cooldown. A player's first message passes and opens a three-second
 * window, and any further message in that window is cancelled with two warnings.
 */
package main.dartanman.dchatbot.events;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import main.dartanman.dchatbot.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class AntiSpam implements Listener {

    // Taking in the Main class
    private Main plugin;
    public AntiSpam(Main pl) {
        plugin = pl;
    }

    /**
     * Holds the players currently on cooldown. It is a concurrent set because chat events arrive
     * off the main thread and the removal task also runs asynchronously.
     */
    Set<Player> cooldown = ConcurrentHashMap.newKeySet();

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {

        Player player = event.getPlayer();

        // If contains player, cancel event. If not, add player.
        if (cooldown.add(player)) {
            // The delay is 20 * 3 = 60 ticks, three seconds at 20 ticks per second.
            Bukkit.getScheduler().scheduleAsyncDelayedTask(plugin, new Runnable() {
                @Override
                public void run() {
                    cooldown.remove(player);
                }
            }, 20 * 3L);
        }
        else {
            // Blocked messages do not restart the timer, so the window always runs three seconds
            // from the last accepted message.
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + plugin.getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + plugin.getConfig().get("NoSpamMessage"));
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + plugin.getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + "You must wait 3 seconds between messages.");
            event.setCancelled(true);
        }
    }
}
