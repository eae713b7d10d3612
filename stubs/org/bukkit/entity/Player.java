// Bukkit API stand-in: an online player, whose messages are printed.
package org.bukkit.entity;

import java.io.PrintStream;

public class Player {

    private final String name;
    private final PrintStream out;

    public Player(String name, PrintStream out) {
        this.name = name;
        this.out = out;
    }

    public String getName() {
        return name;
    }

    public double getHealth() {
        return 20.0;
    }

    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }
}
