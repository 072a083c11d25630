// Stand-in for Bukkit's BukkitRunnable: a task that the server runs once its delay in ticks has passed.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    public void runTaskLater(JavaPlugin plugin, long delay) { Bukkit.runTaskLater(this, delay); }
}
