// Stand-in for Bukkit's Player: a CommandSender (alravan.admin when op) in a world, with an
// inventory. A chat-component message is kept as its components.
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
    /** Bukkit hands out a Player.Spigot; here the player takes component messages itself. */
    public Player spigot() { return this; }

    public void sendMessage(BaseComponent... components) {
        String text = TextComponent.toLegacyText(components);
        HoverEvent hover = components.length > 0 ? components[0].getHoverEvent() : null;
        if(hover != null) text += "  (hover: " + TextComponent.toLegacyText((BaseComponent[]) ((Text) hover.getContents().get(0)).getValue()) + ")";
        receive(components, text);
    }
}
