// Stand-in for Bukkit's Material: only the block types that AlraVan uses.
package org.bukkit;

public enum Material { AIR, CHEST, TRAPPED_CHEST, DROPPER, DISPENSER, HOPPER }
