// Stand-in for Bukkit's PlayerInventory: 36 slots of at most 64 items each.
package org.bukkit.inventory;

import java.util.HashMap;

public class PlayerInventory {
    private final ItemStack[] contents = new ItemStack[36];

    public ItemStack[] getContents() { return contents; }

    /** Fills the same items' stacks and empty slots in order; returns what did not fit. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
        HashMap<Integer, ItemStack> leftOver = new HashMap<>();
        for(int i = 0; i < items.length; i++) {
            int amount = items[i].getAmount();
            for(int slot = 0; slot < contents.length && amount > 0; slot++) {
                if(contents[slot] == null) contents[slot] = items[i].copy(0);
                else if(!contents[slot].isSimilar(items[i])) continue;
                int moved = Math.min(amount, 64 - contents[slot].getAmount());
                contents[slot].setAmount(contents[slot].getAmount() + moved);
                amount -= moved;
            }
            if(amount > 0) leftOver.put(i, items[i].copy(amount));
        }
        return leftOver;
    }
}
