// Stand-in for Bukkit's JavaPlugin: the base of a plug-in, with its command and its config.yml.
package org.bukkit.plugin.java;

import java.io.*;
import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {
    private File configFile;
    private FileConfiguration config;

    /** Called by the server before onEnable. */
    public final void init(File dataFolder) { configFile = new File(dataFolder, "config.yml"); }
    public void onEnable() {}
    public Command getCommand(String name) { return Bukkit.getPluginCommand(name); }

    public FileConfiguration getConfig() {
        if(config == null) reloadConfig();
        return config;
    }

    public void saveConfig() {
        try { getConfig().save(configFile); } catch(IOException e) { throw new UncheckedIOException(e); }
    }

    public void reloadConfig() {
        try { config = FileConfiguration.load(configFile); } catch(IOException e) { throw new UncheckedIOException(e); }
    }
}
