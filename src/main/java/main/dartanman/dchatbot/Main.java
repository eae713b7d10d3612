/*
 * Answers a fixed set of chat questions with replies built from config values, sent only to the
 * asking player. On enable it registers itself, a join listener and a per-player chat cooldown
 * listener, then writes the default config to disk. Each chat message runs through every check
 * below in turn. A matching check sends its reply, prefixed with the configured Prefix, and
 * cancels the event so the question never reaches public chat.
 */
package main.dartanman.dchatbot;

import java.util.List;

import main.dartanman.dchatbot.events.AntiSpam;
import main.dartanman.dchatbot.events.OnJoin;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    // Registers the listeners and saves the default config
    public void onEnable() {

        getLogger().info(" DChatBot has been enabled!");
        // Registering the plugin as its own listener is what routes chat events to onPlayerChat
        // below; without it the bot never answers.
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
        Bukkit.getServer().getPluginManager().registerEvents(new OnJoin(), this);
        // AntiSpam gets this plugin instance because it needs it both to schedule its cooldown
        // task and to read config messages.
        Bukkit.getServer().getPluginManager().registerEvents(new AntiSpam(this), this);
        // Merges the default values from the plugin's bundled config into the loaded one, and
        // saveConfig then writes them out, so keys like Prefix, Rules and Owner exist on first
        // run.
        getConfig().options().copyDefaults(true);
        saveConfig();
    }

    public void onDisable() {

        getLogger().info(" DChatBot has been disabled!");

    }

    // On player chat calls to this method
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        // Get the player, and message them predetermined messages if they type a specific chat
        Player player = event.getPlayer();
        // Matching is on the whole message, ignoring case, with or without a trailing question
        // mark: "what are the rules?" matches, while "what are the rules??" does not.
        if (event.getMessage().toLowerCase().equalsIgnoreCase("What are the rules?") || event.getMessage().toLowerCase().equalsIgnoreCase("What are the rules")) {
            // Each configured rule is sent as its own line. With an empty Rules list nothing is
            // sent and the event is never cancelled, so the question shows in public chat.
            List<String> rules = getConfig().getStringList("Rules");
            for(String rule : rules) {
                player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + rule);
                event.setCancelled(true);
            }
        }
        if (event.getMessage().toLowerCase().equalsIgnoreCase("Who owns this server?") || event.getMessage().toLowerCase().equalsIgnoreCase("Who owns this server")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + getConfig().get("Owner") + " owns this server.");
            event.setCancelled(true);
        }
        if (event.getMessage().toLowerCase().equalsIgnoreCase("Hello") || event.getMessage().toLowerCase().equalsIgnoreCase("Hi")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + "Hello, " + player.getName() + ".");
            event.setCancelled(true);
        }
        if (event.getMessage().toLowerCase().equalsIgnoreCase("What kind of server is this?") || event.getMessage().toLowerCase().equalsIgnoreCase("What kind of server is this")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": "  + ChatColor.BLUE +  "This is a(n) " + getConfig().get("ServerType") + " server.");
            event.setCancelled(true);
        }
        if (event.getMessage().toLowerCase().equalsIgnoreCase("What is this server called?") || event.getMessage().toLowerCase().equalsIgnoreCase("What is this server called")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + "This server is called " + getConfig().get("ServerName") + ".");
            event.setCancelled(true);
        }
        // A bare "t" in any case gets the configured NoSpamMessage.
        if (event.getMessage().toLowerCase().equalsIgnoreCase("t")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE + getConfig().get("NoSpamMessage"));
            event.setCancelled(true);
        }
        if (event.getMessage().toLowerCase().equalsIgnoreCase("How much health do I have?") || event.getMessage().toLowerCase().equalsIgnoreCase("How much health do I have")) {
            // getHealth returns a double counted in half-hearts, so full health prints as "You
            // have 20.0 health, or 10.0 hearts".
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": " + ChatColor.BLUE +  "You have " + player.getHealth() + " health, or " + player.getHealth() / 2 + " hearts");
            event.setCancelled(true);
        }
        // This is a plain substring test anywhere in the message, so ".co" also covers any ".com"
        // text, and a sentence such as "see x.us now" is blocked the same as a full http address.
        if (event.getMessage().toLowerCase().contains(".com") || event.getMessage().toLowerCase().contains(".net") || event.getMessage().toLowerCase().contains(".org") || event.getMessage().toLowerCase().contains(".us") || event.getMessage().toLowerCase().contains(".co") || event.getMessage().toLowerCase().contains(".uk") || event.getMessage().toLowerCase().contains("http://") || event.getMessage().toLowerCase().contains("https://")) {
            player.sendMessage("" + ChatColor.RED + ChatColor.BOLD + getConfig().get("Prefix") + ChatColor.WHITE + ": "  + ChatColor.BLUE + getConfig().get("NoAdvertiseMessage"));
            event.setCancelled(true);
        }
    }
}
