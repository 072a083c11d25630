// Stand-in for Bukkit's World: its blocks (AIR until set) and the items dropped in it.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;

public class World {
    private final String name;
    private final Map<List<Integer>, Block> blocks = new HashMap<>();
    private final List<ItemStack> droppedItems = new ArrayList<>();

    public World(String name) { this.name = name; }
    public String getName() { return name; }
    public Block getBlockAt(int x, int y, int z) { return blocks.computeIfAbsent(Arrays.asList(x, y, z), key -> new Block(this, x, y, z)); }
    public void dropItem(Location location, ItemStack item) { droppedItems.add(item); }
    public List<ItemStack> getDroppedItems() { return droppedItems; }
}
