/*
 * Drives the chat bot plug-in through the stub Server. Each test writes a saved config.yml into a
 * temporary plugins folder, starts the server, which enables the plug-in, and has Alex join. say
 * advances the scheduler, then clears the captured output, so sent returns only the lines printed
 * for that one message. Every player message prints to one shared stream as "[name] text", and bot
 * builds the lines expected when the bot answers Alex.
 */
package main.dartanman.dchatbot;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

class MainTest {

    @TempDir
    File plugins;
    File config;
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server;

    /**
     * The config is written before the Server is built because its constructor already calls
     * onEnable.
     */
    void start(String savedConfig) throws Exception {
        config = new File(plugins, "DChatBot/config.yml");
        config.getParentFile().mkdirs();
        Files.writeString(config.toPath(), savedConfig);
        server = new Server(plugins, new PrintStream(out, true));
        server.join("Alex");
    }

    /**
     * Output is reset after ticking, so anything printed by tasks that come due is dropped; at 20
     * ticks a second, 60 ticks make three seconds.
     */
    List<String> say(int ticks, String message) {
        for (int i = 0; i < ticks; i++) {
            server.getScheduler().tick();
        }
        out.reset();
        server.chat("Alex", message);
        return sent();
    }

    List<String> sent() {
        // Colour codes are stripped so the assertions compare plain text, and each println becomes
        // one entry.
        return List.of(ChatColor.stripColor(out.toString()).split("\n"));
    }

    List<String> bot(String... replies) {
        return List.of(replies).stream().map(reply -> "[Alex] DChatBot: " + reply).toList();
    }

    @Test
    void enableSavesDefaultsKeepingSetValues() throws Exception {
        start("Owner: Steve\n");
        // Expected content is the bundled defaults with only Owner replaced, so enabling must keep
        // Steve and add every other default key.
        Map<String, Object> expected = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
        expected.put("Owner", "Steve");
        assertEquals(expected, new Yaml().load(Files.readString(config.toPath())));
    }

    @Test
    void joinListsThePhrases() throws Exception {
        start("");
        assertEquals(List.of("[Alex] Hello! Feel free to say into the chat any of the following things to receive an automated answer!",
                "[Alex] Hello", "[Alex] Who owns this server", "[Alex] What kind of server is this",
                "[Alex] What is this server called", "[Alex] What are the rules"), sent());
    }

    @Test
    void answersThePhrases() throws Exception {
        start("");
        // Each message waits 60 ticks so the three-second cooldown never blocks it.
        assertEquals(bot("No griefing", "No swearing", "Be kind to other players"), say(60, "What are the rules?"));
        assertEquals(bot("Admin owns this server."), say(60, "who owns this server"));
        assertEquals(bot("Hello, Alex."), say(60, "HELLO"));
        assertEquals(bot("Hello, Alex."), say(60, "hi"));
        assertEquals(bot("This is a(n) Survival server."), say(60, "What kind of server is this"));
        assertEquals(bot("This server is called My Server."), say(60, "What is this server called?"));
        assertEquals(bot("You have 20.0 health, or 10.0 hearts"), say(60, "How much health do I have?"));
        assertEquals(bot("Please do not spam."), say(60, "T"));
    }

    @Test
    void blocksLinks() throws Exception {
        start("");
        for (String link : List.of(".com", ".net", ".org", ".us", ".co", ".uk", "http://", "https://")) {
            assertEquals(bot("Please do not advertise other servers."), say(60, "join x" + link));
        }
    }

    @Test
    void cooldownBlocksForThreeSecondsFromTheLastShownMessage() throws Exception {
        start("");
        say(0, "one");
        // 59 ticks after "one" the three seconds are not up, so "two" is held back with both
        // replies.
        assertEquals(bot("Please do not spam.", "You must wait 3 seconds between messages."), say(59, "two"));
        // One more tick makes 60 since "one", so the message is shown unchanged and the bot stays
        // silent.
        assertEquals(List.of("[Alex] <Alex> three"), say(1, "three"));
    }

    @Test
    void emptyRulesStayInChatAndAnUnsetKeyShowsNull() throws Exception {
        // An empty Rules list yields no reply and lets the message through, while the present but
        // empty Owner key reads as null.
        start("Rules: []\nOwner:\n");
        assertEquals(List.of("[Alex] <Alex> What are the rules?"), say(60, "What are the rules?"));
        assertEquals(bot("null owns this server."), say(60, "Who owns this server?"));
    }
}
