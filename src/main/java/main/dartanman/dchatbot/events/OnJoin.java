package main.dartanman.dchatbot.events;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Lists the exact phrases the bot answers. A trailing question mark is optional, and the health
 * question is answered but not listed.
 */
public class OnJoin implements Listener {

    // When player joins list the questions the bot answers
    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Get the player and give them some messages when they join
        Player player = event.getPlayer();
        player.sendMessage(ChatColor.GREEN + "Hello! Feel free to say into the chat any of the following things to receive an automated answer!");
        player.sendMessage(ChatColor.GOLD + "Hello");
        player.sendMessage(ChatColor.YELLOW + "Who owns this server");
        player.sendMessage(ChatColor.GOLD + "What kind of server is this");
        player.sendMessage(ChatColor.YELLOW + "What is this server called");
        player.sendMessage(ChatColor.GOLD + "What are the rules");

    }

}
