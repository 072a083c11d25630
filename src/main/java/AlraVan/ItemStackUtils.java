/*
 * Builds an item stack of a given type, amount and data value, with the display name set through
 * its item meta.
 */
package AlraVan;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStackUtils {

    public static ItemStack getItem(Material type, int amount, int data, String name) {
        ItemStack itemStack = new ItemStack(type, amount, (short) data);
        ItemMeta itemMeta = itemStack.getItemMeta();
        itemMeta.setDisplayName(name);
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }

}
