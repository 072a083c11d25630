/*
 * Holds the plugin's settings and the placed magnet containers in memory, backed by the plugin
 * config file. The constructor runs load, which adds defaults, rereads the file and caches the
 * prefix, five item names and the magnet radius. It then schedules loadChests to rebuild the
 * container lists after LoadDelay seconds. logChest and unlogChest keep the ChestLocations string
 * list in the file and both in-memory lists in step, saving the file on each change. The two lists
 * hold the same containers twice: once centred on the block, once at the block corner that isChest
 * compares against.
 */
package AlraVan;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.scheduler.BukkitRunnable;

public class Configuration {

    /**
     * Colour-translated item names, keyed by their config name without the "Messages." part, such
     * as ItemNameHopper; getItemMessage builds these keys from a Material.
     */
    private Map<String, String> messages = new HashMap<>();
    /**
     * Integer settings by config key; only MagnetRadius is filled.
     */
    private Map<String, Integer> values = new HashMap<>();

    private String prefix;

    /**
     * Container positions offset by 0.5 on X and Z to the block centre, the same form that is
     * stored in the file.
     */
    private List<Location> chestLocations = new ArrayList<>();
    /**
     * The same containers at whole block coordinates, matching Block.getLocation() so that
     * contains and remove work in isChest and unlogChest.
     */
    private List<Location> chestBlockLocations = new ArrayList<>();

    public Configuration(boolean reload) {
        load(reload);
    }

    private void load(boolean reload) {
        Main.getInstance().getConfig().options().copyDefaults(true);
        Main.getInstance().getConfig().addDefault("Prefix", "&7[&cAlraVan&7] ");
        Main.getInstance().getConfig().addDefault("LoadDelay", 0);
        Main.getInstance().getConfig().addDefault("MagnetRadius", 5);
        Main.getInstance().getConfig().addDefault("Messages.ItemNameChest", "&6Magnet Chest");
        Main.getInstance().getConfig().addDefault("Messages.ItemNameTrappedChest", "&6Magnet Trapped Chest");
        Main.getInstance().getConfig().addDefault("Messages.ItemNameDropper", "&6Magnet Dropper");
        Main.getInstance().getConfig().addDefault("Messages.ItemNameHopper", "&6Magnet Hopper");
        Main.getInstance().getConfig().addDefault("Messages.ItemNameDispenser", "&6Magnet Dispenser");
        // On first load, saveConfig writes the defaults just added to disk; a reload skips that
        // write. Either way reloadConfig rereads the file, so the reads below see what is on disk.
        if(!reload) Main.getInstance().saveConfig();
        Main.getInstance().reloadConfig();
        this.prefix = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Prefix"));
        messages.put("ItemNameChest", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemNameChest")));
        messages.put("ItemNameTrappedChest", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemNameTrappedChest")));
        messages.put("ItemNameDropper", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemNameDropper")));
        messages.put("ItemNameHopper", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemNameHopper")));
        messages.put("ItemNameDispenser", ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("Messages.ItemNameDispenser")));
        this.values.put("MagnetRadius", Main.getInstance().getConfig().getInt("MagnetRadius"));
        // LoadDelay is in seconds and the scheduler counts ticks at 20 per second, so LoadDelay 3
        // waits 60 ticks. Both container lists stay empty until this task runs.
        new BukkitRunnable() {
            public void run() {
                loadChests();
            }
        }.runTaskLater(Main.getInstance(), 20 * Main.getInstance().getConfig().getInt("LoadDelay"));
    }

    public String getPrefix() {
        return prefix;
    }

    public String getMessage(String path) {
        // Looks up a cached name and replaces any %prefix% placeholder in it with the coloured
        // prefix.
        return this.messages.get(path).replace("%prefix%", this.prefix);
    }

    /**
     * Turns the Material name into the CamelCase key used in messages. For TRAPPED_CHEST, the
     * parts TRAPPED and CHEST each keep their first letter and lowercase the rest, giving
     * TrappedChest and the key ItemNameTrappedChest; HOPPER gives Hopper. Only the first two
     * underscore parts are used.
     */
    public String getItemMessage(Material type) {
        String name = "";
        if(type.name().contains("_")) {
            String first = type.name().split("_")[0];
            String second = type.name().split("_")[1];
            name += first.charAt(0) + first.toLowerCase().substring(1, first.length());
            name += second.charAt(0) + second.toLowerCase().substring(1, second.length());
        } else {
            String value = type.name();
            name += value.charAt(0) + value.toLowerCase().substring(1, value.length());
        }
        return this.messages.get("ItemName" + name).replace("%prefix%", this.prefix);
    }

    public int getValue(String path) {
        return this.values.get(path);
    }

    public void logChest(Block block) {
        List<String> locationList = Main.getInstance().getConfig().getStringList("ChestLocations");
        // A block at (10, 64, -3) in world "world" is stored as "world:10.5:64:-2.5". unlogChest
        // builds the same string to match it, so the two formats must stay identical.
        String path = block.getWorld().getName() + ":" + (block.getX() + 0.5) + ":" + block.getY() + ":" + (block.getZ() + 0.5);
        locationList.add(path);
        // The edited list is written back with set, saved to disk and then reread, so the file
        // holds the new entry before the in-memory lists change.
        Main.getInstance().getConfig().set("ChestLocations", locationList);
        Main.getInstance().saveConfig();
        Main.getInstance().reloadConfig();
        Location location = new Location(block.getWorld(), block.getX() + 0.5, block.getY(), block.getZ() + 0.5);
        this.chestLocations.add(location);
        this.chestBlockLocations.add(block.getLocation());
    }

    public boolean unlogChest(Block block) {
        List<String> locationList = Main.getInstance().getConfig().getStringList("ChestLocations");
        String path = block.getWorld().getName() + ":" + (block.getX() + 0.5) + ":" + block.getY() + ":" + (block.getZ() + 0.5);
        // Matching is on the exact stored string, so a block that was never logged returns false
        // and leaves the file and both lists untouched.
        if(locationList.contains(path)) {
            locationList.remove(path);
            Main.getInstance().getConfig().set("ChestLocations", locationList);
            Main.getInstance().saveConfig();
            Main.getInstance().reloadConfig();
            // Rebuilds the centred Location from the block's own location, so its world and
            // coordinates equal what logChest added and List.remove can find it by equals.
            Location location = block.getLocation();
            location.setX(block.getX() + 0.5);
            location.setZ(block.getZ() + 0.5);
            this.chestLocations.remove(location);
            this.chestBlockLocations.remove(block.getLocation());
            return true;
        } else return false;
    }

    public boolean isChest(Block block) {
        if(this.chestBlockLocations.contains(block.getLocation())) return true;
        else return false;
    }

    /**
     * Returns the live list, not a copy, so callers that change it change this object's state.
     */
    public List<Location> getChestLocations() {
        return this.chestLocations;
    }

    public List<Location> getChestBlockLocations() {
        return this.chestBlockLocations;
    }

    /**
     * Entries whose world is not loaded, or whose block is no longer one of the five container
     * types, are skipped here but stay in the file.
     */
    private void loadChests() {
        List<String> locationList = Main.getInstance().getConfig().getStringList("ChestLocations");
        for(String location : locationList) {
            String world = location.split(":")[0];
            double x = Double.valueOf(location.split(":")[1]);
            double y = Double.valueOf(location.split(":")[2]);
            double z = Double.valueOf(location.split(":")[3]);
            World bukkitWorld = Bukkit.getWorld(world);
            if(bukkitWorld != null) {
                Location blockLocation = new Location(bukkitWorld, x, y, z);
                if(blockLocation.getBlock().getType() == Material.CHEST || blockLocation.getBlock().getType() == Material.TRAPPED_CHEST || blockLocation.getBlock().getType() == Material.DROPPER || blockLocation.getBlock().getType() == Material.HOPPER || blockLocation.getBlock().getType() == Material.DISPENSER) {
                    this.chestLocations.add(blockLocation);
                    // Stored coordinates are block centres, so subtracting 0.5 on X and Z restores
                    // the corner form that Block.getLocation() returns for isChest; for example,
                    // 10.5 and -2.5 become 10 and -3.
                    x -= 0.5;
                    z -= 0.5;
                    blockLocation = new Location(bukkitWorld, x, y, z);
                    this.chestBlockLocations.add(blockLocation);
                }
            }
        }
    }

}
