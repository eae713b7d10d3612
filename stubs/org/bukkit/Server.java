// Stand-in for the Minecraft server that hosts the plug-in: loads it by plugin.yml and carries
// chat typed on standard input, one "Name: message" a line.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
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

    // Creates the main class that plugin.yml names, in pluginsFolder/<name>/, and enables it.
    public Server(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        Map<String, String> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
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
        Player player = players.containsKey(name) ? players.get(name) : join(name);
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, message);
        pluginManager.callEvent(event);
        if (!event.isCancelled()) {
            players.values().forEach(online -> online.sendMessage("<" + name + "> " + message));
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("plugins"), System.out);
        // One thread carries the ticks, 20 a second, and the chat, so the two never overlap.
        ScheduledExecutorService thread = Executors.newSingleThreadScheduledExecutor();
        thread.scheduleAtFixedRate(server.scheduler::tick, 50, 50, TimeUnit.MILLISECONDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            String[] chat = line.split(": ", 2);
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
