// Stand-in for the Minecraft server: loads the plug-in by plugin.yml and reads chat, "Name: message" a line.
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;

    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        // Bukkit loads plugin.yml from each jar in the plugins folder, whereas this stub loads the
        // single plugin.yml on the classpath.
        plugin = (JavaPlugin) Class.forName(description.get("main")).getDeclaredConstructor().newInstance();
        plugin.setDataFolder(new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public Player join(String name) {
        Player player = new Player(name, out);
        players.put(name, player);
        pluginManager.callEvent(new PlayerJoinEvent(player));
        return player;
    }

    // A name not yet online joins first; a message no listener cancelled is shown to everyone.
    public void chat(String name, String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(players.containsKey(name) ? players.get(name) : join(name), message);
        // The event fires on the calling thread, whereas Bukkit fires player chat's
        // AsyncPlayerChatEvent off the main thread.
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            players.values().forEach(online -> online.sendMessage("<" + name + "> " + message));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        // One thread ticks 20 times a second and carries the chat.
        var thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            String[] chat = in.nextLine().split(": ", 2);
            if (chat.length < 2) {
                System.out.println("Type a chat message as Name: message");
            } else {
                thread.submit(() -> server.chat(chat[0], chat[1])).get();
            }
        }
        thread.submit(server.plugin::onDisable).get();
        thread.shutdown();
    }
}
