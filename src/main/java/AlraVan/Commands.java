/*
 * Routes the /alravan command to one of three actions by argument count. With no arguments it
 * prints help. One argument "reload" reloads the plugin configuration. Four arguments "give
 * <player> <amount> <id>" hand a named online player magnet containers. Item names and the chat
 * prefix come from the shared Configuration reached through Main.getInstance(), so a give names
 * the item the same way the configured message does. Argument counts other than 0, 1 and 4, and
 * unknown subcommands, fall through with no reply and still return true.
 */
package AlraVan;

import java.util.Map;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Handles /alravan, but only for senders with alravan.admin; everyone else gets no reply
 * at all. Only a number that does not parse returns false, so the server adds the usage.
 */
public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(cmd.getName().equalsIgnoreCase("alravan") && sender.hasPermission("alravan.admin")) {
            if(args.length == 0) {
                // Players get the give line with a hover that lists ids 1 to 5. Other senders,
                // such as the console, get the same line as plain text with no id list.
                if(sender instanceof Player) sendHoverMessage((Player) sender, "§7/alravan give <player> <amount> <id> §8| §9Give Chests's", "§6Ids§7: { §91 - §8Chest§7,§9 2 - §8Trapped Chest§7,§9 3 - §8Dropper§7,§9 4 - §8Dispenser§7,§9 5 - §8Hopper §7}");
                else sender.sendMessage("§7/alravan give <player> <amount> <id> §8| §9Give Chests's");
                sender.sendMessage("§7/alravan reload §8| §9Reload the configuration");
            }
            if(args.length == 1) {
                if(args[0].equalsIgnoreCase("reload")) {
                    sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading the configuration..");
                    // getConfiguration() is called afresh on each line rather than held in a
                    // local, so the second message uses whatever configuration is current after
                    // reload(true).
                    Main.getInstance().reload(true);
                    sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§aReloading complete.");
                }
            }
            if(args.length == 4) {
                if(args[0].equalsIgnoreCase("give")) {
                    String playerName = args[1];
                    String amountValue = args[2];
                    String idValue = args[3];
                    int amount = 0;
                    try {
                        // Integer.parseInt accepts signed text such as "-3", so only non-numeric
                        // or out-of-int-range text reaches the catch.
                        amount = Integer.parseInt(amountValue);
                    } catch(Exception e) {
                        sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + amountValue + " §7is not a valid number");
                        return false;
                    }
                    int id = 0;
                    try {
                        id = Integer.parseInt(idValue);
                    } catch(Exception e) {
                        sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + idValue + " §7is not a valid number");
                        return false;
                    }
                    // This looks up the full player name only, not a partial-name match.
                    Player player = Bukkit.getPlayerExact(playerName);
                    if(player != null) {
                        // CHEST is the fallback: an id outside 1 to 5, such as 0 or 9, keeps this
                        // value through the default branch and gives plain chests.
                        Material type = Material.CHEST;
                        switch(id) {
                            case 1: {
                                type = Material.CHEST;
                                break;
                            }
                            case 2: {
                                type = Material.TRAPPED_CHEST;
                                break;
                            }
                            case 3: {
                                type = Material.DROPPER;
                                break;
                            }
                            case 4: {
                                type = Material.DISPENSER;
                                break;
                            }
                            case 5: {
                                type = Material.HOPPER;
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                        // addItem returns the stacks that did not fit, keyed by argument index.
                        // When the inventory is full, each leftover stack is dropped at the
                        // player's location, so the whole amount still reaches the world.
                        Map<Integer, ItemStack> lostItems = player.getInventory().addItem(ItemStackUtils.getItem(type, amount, 0, Main.getInstance().getConfiguration().getItemMessage(type)));
                        if(!lostItems.isEmpty()) {
                            for(ItemStack itemStack : lostItems.values()) {
                                player.getWorld().dropItem(player.getLocation(), itemStack);
                            }
                        }
                        // The reported amount is the raw argument text, so "05" is echoed as "05x"
                        // rather than the parsed 5.
                        sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7received §6" + amountValue + "x §7( " + Main.getInstance().getConfiguration().getItemMessage(type) + " §7)");
                    } else sender.sendMessage(Main.getInstance().getConfiguration().getPrefix() + "§e" + playerName + " §7is not online!");
                }
            }
        }
        return true;
    }

    /**
     * Builds a chat line that shows the legacy-coloured text and shows the second string on hover.
     * fromLegacyText splits the text into one component per colour run, so the hover is set on
     * every component; if only one had it, only that coloured run would be hoverable.
     */
    private void sendHoverMessage(Player player, String displayedMessage, String hoverMessage) {
        BaseComponent[] components = TextComponent.fromLegacyText(displayedMessage);
        HoverEvent hoverEvent = new HoverEvent(HoverEvent.Action.SHOW_TEXT, new BaseComponent[]{new TextComponent(hoverMessage)});
        for(BaseComponent component : components) {
            component.setHoverEvent(hoverEvent);
        }
        player.spigot().sendMessage(components);
    }

}
