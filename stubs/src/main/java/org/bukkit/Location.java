// Stand-in for Bukkit's Location: a point in a world.
package org.bukkit;

import java.util.*;
import org.bukkit.block.Block;

public class Location {
    private final World world;
    private double x, y, z;

    public Location(World world, double x, double y, double z) { this.world = world; this.x = x; this.y = y; this.z = z; }
    public World getWorld() { return world; }
    public void setX(double x) { this.x = x; }
    public void setZ(double z) { this.z = z; }
    public Block getBlock() { return world.getBlockAt((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    /**
     * Bukkit's Location equality also compares yaw and pitch, which this stub lacks.
     */
    private List<Object> key() { return Arrays.asList(world, x, y, z); }

    @Override
    public boolean equals(Object object) { return object instanceof Location && key().equals(((Location) object).key()); }

    @Override
    public int hashCode() { return key().hashCode(); }
}
