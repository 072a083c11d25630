// Stand-in for Bukkit's Player: a CommandSender (op or not) in a world, with an inventory.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.chat.hover.content.Text;
import org.bukkit.*;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public class Player extends CommandSender {
    private final Location location;
    private final PlayerInventory inventory = new PlayerInventory();

    public Player(String name, Location location) { super(name, false); this.location = location; }
    public PlayerInventory getInventory() { return inventory; }
    public World getWorld() { return location.getWorld(); }
    public Location getLocation() { return location; }
    public Player spigot() { return this; }

    /** Kept as the components; printed with the first one's hover text. */
    public void sendMessage(BaseComponent... components) {
        HoverEvent hover = components[0].getHoverEvent();
        receive(components, TextComponent.toLegacyText(components) + (hover == null ? "" : "  (hover: " + TextComponent.toLegacyText((BaseComponent[]) ((Text) hover.getContents().get(0)).getValue()) + ")"));
    }
}
