// Stand-in for Bukkit's ItemStack: a type, an amount, a data value and a display name.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short data;
    private String displayName;

    public ItemStack(Material type, int amount, short data) { this.type = type; this.amount = amount; this.data = data; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    public void setItemMeta(ItemMeta meta) { displayName = meta.getDisplayName(); }

    /** A copy, as in Bukkit: a change counts once it is given to setItemMeta. */
    public ItemMeta getItemMeta() {
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public boolean isSimilar(ItemStack other) { return type == other.type && data == other.data && Objects.equals(displayName, other.displayName); }

    public ItemStack copy(int amount) {
        ItemStack copy = new ItemStack(type, amount, data);
        copy.displayName = displayName;
        return copy;
    }

    @Override
    public String toString() { return amount + "x " + type + ":" + data + " " + displayName; }
}
