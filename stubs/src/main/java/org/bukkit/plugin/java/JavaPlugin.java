// Stand-in for the Bukkit API of a Minecraft server: a plug-in, with config.yml in its data folder.
package org.bukkit.plugin.java;

import java.io.File;
import org.bukkit.command.*;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    File dataFolder;
    private FileConfiguration config;

    public void onEnable() {}

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public FileConfiguration getConfig() {
        if (config == null) reloadConfig();
        return config;
    }

    public void reloadConfig() { config = new FileConfiguration(new File(dataFolder, "config.yml")); }

    public void saveConfig() { getConfig().save(); }
}
