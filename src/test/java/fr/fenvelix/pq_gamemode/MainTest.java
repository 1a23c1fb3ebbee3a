/*
 * Tests drive the plug-in through ConsoleServer and read what players are sent from standard
 * output, checking chat replies, game-mode changes and the config.yml kept in a temporary plugins
 * folder. Each run builds a new server, which enables the plug-in again and empties the online
 * players, so the config file is what one run passes on to the next.
 */
package fr.fenvelix.pq_gamemode;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.ConsoleServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
    /**
     * Expected reply to a missing or out-of-range mode; it ends in a newline because the player
     * output is printed line by line.
     */
    static final String NOMANY = "§4Erreur, voici les arguments nécessaire : Pseudo ET Chiffre\n";
    @TempDir
    File plugins;
    ConsoleServer server;

    // Starts the console server on the plugins folder, types the lines, and returns what it printed.
    String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream console = System.out;
        // Auto-flush and UTF-8 keep the accents and § codes byte-exact, and the finally block
        // restores the console even if the server throws.
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            server = new ConsoleServer(plugins);
            for (String line : lines) server.type(line);
        } finally {
            System.setOut(console);
        }
        return out.toString("UTF-8");
    }

    @Test
    void enableAddsMissingMessagesAndKeepsEditedOnes() throws Exception {
        Path config = plugins.toPath().resolve("pq_gamemode/config.yml");
        assertEquals("[pq_gamemode] yml edited", run());
        assertEquals(7, Files.readAllLines(config).size());
        // Only noaccess is kept and edited, so the next run must add the missing messages back
        // (again 7 lines) and still answer the non-op Alex with "Non".
        Files.write(config, "lang:\n  gamemode:\n    noaccess: Non\n".getBytes());
        assertEquals("[pq_gamemode] yml edited[Alex] Non\n", run("join Alex", "Alex gm Alex 1"));
        assertEquals(7, Files.readAllLines(config).size());
        // All keys are present now, so enabling prints nothing.
        assertEquals("", run());

        Main main = (Main) server.plugin;
        Files.write(config, "lang:\n  gamemode:\n    noaccess: Oui\n".getBytes());
        main.config_load_create(true);
        assertEquals("Oui", main.getConfig().getString("lang.gamemode.noaccess"));
        // As asserted, an absent key is written and gives 1, an existing one is left at 2 and
        // gives 0, and key "b" with last argument 4 is stored as "error".
        assertEquals(1, main.test_or_set_config("a", "", 2, true, 2));
        assertEquals(0, main.test_or_set_config("a", "", 3, true, 2));
        assertEquals(1, main.test_or_set_config("b", "", 2, true, 4));
        assertEquals(2, main.getConfig().get("a"));
        assertEquals("error", main.getConfig().get("b"));
    }

    @Test
    void pqGamemodeListsTheCommands() throws Exception {
        assertTrue(run("join Alex", "Alex pq_gamemode").endsWith("[Alex] Commandes privé: gm*\n"));
    }

    @Test
    void gmSetsTheModeAndTellsTheTarget() throws Exception {
        assertTrue(run("join Steve op", "join Alex", "Steve gm Alex 1", "Steve gm Steve 3").endsWith(
                "[Steve] §2Alex est passé en mode CREATIVE\n[Alex] §2Vous êtes passé en mode CREATIVE\n"
                        + "[Steve] §2Steve est passé en mode SPECTATOR\n"));
    }

    @Test
    void gmRefusesWithoutPermissionOrWithWrongArguments() throws Exception {
        assertTrue(run("join Steve op", "join Alex", "Alex gm Steve 1", "Steve gm Alex", "Steve gm Bob 1",
                "Steve gm Alex 4").endsWith("[Alex] §4Vous n'avez pas acces à cette commande\n[Steve] " + NOMANY
                        + "[Steve] §4Joueur non trouvé\n[Steve] " + NOMANY));
        // None of the refused commands may have changed anyone's mode.
        for (Player player : Bukkit.getOnlinePlayers()) assertEquals(GameMode.SURVIVAL, player.getGameMode());
    }
}
