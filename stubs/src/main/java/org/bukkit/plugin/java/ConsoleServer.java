// Stand-in for a Minecraft server with the Bukkit API: a console that enables the plug-in that plugin.yml
// names and takes typed lines, "join NAME" or "join NAME op", and "NAME COMMAND ARGS...".
package org.bukkit.plugin.java;

import java.io.File;
import java.util.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class ConsoleServer {
    public final JavaPlugin plugin;
    private final Map<?, ?> commands;

    public ConsoleServer(File plugins) throws Exception {
        Map<?, ?> description = new Yaml().load(ConsoleServer.class.getResourceAsStream("/plugin.yml"));
        commands = (Map<?, ?>) description.get("commands");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.dataFolder = new File(plugins, (String) description.get("name"));
        Bukkit.getOnlinePlayers().clear();
        plugin.onEnable();
    }

    public void type(String line) {
        String[] words = line.split(" ");
        if (words[0].equals("join") && words.length > 1) {
            Bukkit.getOnlinePlayers().add(new Player(words[1], words.length > 2 && words[2].equals("op")));
            return;
        }
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getName().equals(words[0]) && words.length > 1 && commands.containsKey(words[1])) {
                // The boolean onCommand returns is ignored here, whereas a Bukkit server sends the
                // command's plugin.yml usage text when it is false.
                plugin.onCommand(player, new Command(words[1]), words[1], Arrays.copyOfRange(words, 2, words.length));
                return;
            }
        }
        System.out.println("Unknown player or command: " + line);
    }

    public static void main(String[] args) throws Exception {
        ConsoleServer server = new ConsoleServer(new File("plugins"));
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) server.type(in.nextLine());
    }
}
