// Stand-in for the Bukkit API of a Minecraft server: an online player; what it is sent is printed.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
    private final String name;
    private final boolean op;
    private GameMode gameMode = GameMode.SURVIVAL;

    public Player(String name, boolean op) {
        this.name = name;
        this.op = op;
    }

    public String getName() { return name; }

    public boolean hasPermission(String permission) { return op; }

    public void sendMessage(String message) { System.out.println("[" + name + "] " + message); }

    public GameMode getGameMode() { return gameMode; }

    public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
}
