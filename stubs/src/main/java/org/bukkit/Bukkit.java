// Stand-in for the Bukkit API of a Minecraft server: the players online.
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;

public final class Bukkit {
    private static final List<Player> online = new ArrayList<>();

    public static Collection<Player> getOnlinePlayers() {
        return online;
    }
}
