/*
 * Bukkit plugin that, on enable, writes a default for each missing message key in config.yml and
 * saves the file only if something was added. It also handles two commands: "pq_gamemode" prints a
 * hint, and "gm" sets a named online player's game mode from a digit from 0 to 3. Every reply text
 * is read from the config when the command runs. The playerFound field carries the search result
 * out of the forEach lambda to the check after it.
 */
package fr.fenvelix.pq_gamemode;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    /**
     * A field rather than a local because the lambda cannot assign a local variable; it is reset
     * before each search.
     */
    boolean playerFound = false;

    @Override
//////////////////////////////////////////////////////////////
////////////////////Comme un main classique///////////////////
////////////////////////////////////////////////////////////
    public void onEnable() {
        config_load_create(false);
    }

    /////////////////////////////////////////////////////////////////
    ///load/, reload ou creation du fichier de config.yml/////////
    ///////////////////////////////////////////////////////////////
    public void config_load_create(boolean gettout) {
        // Counts the keys added: each call returns 1 or 0, so a config with no keys gives 5 and a
        // complete one gives 0.
        int actuate = 0;
        if(gettout){
            this.reloadConfig();
        }
        // All five calls pass typevalue 1, so only the string default is stored and the int and
        // boolean arguments are unused.
        actuate=   actuate+  this.test_or_set_config("lang.gamemode.edited", "§2<player> est passé en mode ", 0, false,1)
                +    this.test_or_set_config("lang.gamemode.player_notif", "§2Vous êtes passé en mode ", 0, false,1)
                +    this.test_or_set_config("lang.gamemode.unfound", "§4Joueur non trouvé", 0, false,1)
                +    this.test_or_set_config("lang.gamemode.nomany", "§4Erreur, voici les arguments nécessaire : Pseudo ET Chiffre", 0, false,1)
                +    this.test_or_set_config("lang.gamemode.noaccess", "§4Vous n'avez pas acces à cette commande", 0, false,1);


        ///enregistrement a la fin/////
        if (actuate > 0) {
            // Saving only when actuate > 0 leaves a file that already holds every key untouched.
            this.saveConfig();
            System.out.print("[pq_gamemode] yml edited");
        }
    }


    ///////////////////////////////////////////////////////////////////////////
///////////////////Function avec verification et enregistrement/////////////////
//////////////////////////////////////////////////////////////////////////////
    /**
     *
     * @param name nom dans le config/yaml
     * @param dvs defaut value string
     * @param dvi defaut value int
     * @param dvb defaut value boolean
     * @param typevalue type de value: (1) string (2) int (3) bool
     * @return 1 si oui 0 si c'est déja existante
     */
    public int test_or_set_config(String name, String dvs,int dvi,boolean dvb,int typevalue){
        // Only a missing key, where get returns null, gets a default, so values already in the
        // file are kept.
        if (this.getConfig().get(name) == null) {
            // The nested conditional picks the default by typevalue; for example 2 stores dvi, and
            // an unknown code stores "error".
            this.getConfig().set(name, (typevalue==1)?dvs:((typevalue==2)?dvi:((typevalue==3)?dvb:"error")));
            return 1;
        }
        return 0;
        /*fin de test*/}

    ////////////////////////////////////////////////////////////////////////////////
    /////////commande personnalisé, avec des Cast et des verifications//////////////
    ///////////////////////////////////////////////////////////////////////////////
    public boolean onCommand(CommandSender sender, Command commande, String label, String[] args) {

        if (commande.getName().equals("pq_gamemode")) {
            sender.sendMessage("Commandes privé: gm*");
        } else if (commande.getName().equals("gm")) {
            if(sender.hasPermission("gm")) {
                // Needs a player name and a mode digit; any further arguments are ignored.
                if (args.length > 1) {
                    this.playerFound = false;
                    Bukkit.getOnlinePlayers().forEach(player -> {
                        // Exact, case-sensitive name match against each online player.
                        if (player.getName().equals(args[0])) {
                            boolean cbon = false;
                            // Only "0" to "3" map to modes, so "1" gives CREATIVE; any other value
                            // leaves cbon false and sends the nomany message.
                            switch (args[1]) {
                                case "0":
                                    player.setGameMode(GameMode.SURVIVAL);
                                    cbon = true;
                                    break;
                                case "1":
                                    player.setGameMode(GameMode.CREATIVE);
                                    cbon = true;
                                    break;
                                case "2":
                                    player.setGameMode(GameMode.ADVENTURE);
                                    cbon = true;
                                    break;
                                case "3":
                                    player.setGameMode(GameMode.SPECTATOR);
                                    cbon = true;
                                    break;
                            }
//afichage/////
                            if (cbon) {
                                // The first <player> is replaced by the name, then the mode's enum
                                // name is appended, giving for example "... CREATIVE".
                                sender.sendMessage(this.getConfig().getString("lang.gamemode.edited").replaceFirst("<player>",player.getName()) + player.getGameMode());

                                // A player who changes their own mode gets only the sender
                                // message.
                                if (!player.getName().equals(sender.getName())) {
                                    player.sendMessage(this.getConfig().getString("lang.gamemode.player_notif")+ player.getGameMode());
                                }
                            }else {
                                sender.sendMessage(this.getConfig().getString("lang.gamemode.nomany"));
                            }

                            // Set even for a bad digit, so the unfound message is not sent as well
                            // as nomany.
                            this.playerFound=true;
                        }
                    });
                    if (!this.playerFound) {
                        sender.sendMessage(this.getConfig().getString("lang.gamemode.unfound"));
                    }
                } else {
                    sender.sendMessage(this.getConfig().getString("lang.gamemode.nomany"));
                }
            }else {
                sender.sendMessage(this.getConfig().getString("lang.gamemode.noaccess"));
            }
        }
        // Always true, so Bukkit never shows the command's usage text.
        return true;
    }
}
