// Stand-in for Bukkit's ItemStack: a type, an amount, a data value and a display name.
package org.bukkit.inventory;

import java.util.Objects;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
    private final Material type;
    private int amount;
    private final short data;
    private ItemMeta meta = new ItemMeta();

    public ItemStack(Material type, int amount, short data) { this.type = type; this.amount = amount; this.data = data; }
    public Material getType() { return type; }
    public int getAmount() { return amount; }
    public void setAmount(int amount) { this.amount = amount; }
    /**
     * Returns the stack's own meta; Bukkit's getItemMeta returns a copy, so edits need
     * setItemMeta.
     */
    public ItemMeta getItemMeta() { return meta; }
    public void setItemMeta(ItemMeta meta) { this.meta = meta; }
    public boolean isSimilar(ItemStack other) { return type == other.type && data == other.data && Objects.equals(meta.getDisplayName(), other.meta.getDisplayName()); }

    public ItemStack copy(int amount) {
        ItemStack copy = new ItemStack(type, amount, data);
        copy.meta = meta;
        return copy;
    }

    @Override
    public String toString() { return amount + "x " + type + ":" + data + " " + meta.getDisplayName(); }
}
