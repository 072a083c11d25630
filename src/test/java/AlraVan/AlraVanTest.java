/*
 * Runs the plug-in on the stub server: start optionally seeds config.yml in a temporary folder,
 * then Bukkit.load resets the world, players and tasks and enables a new plug-in instance. Tests
 * send commands as the console or as joined players, then check the recorded replies, inventories,
 * dropped items and the file. The file survives restarts within one test.
 */
package AlraVan;

import static org.junit.Assert.*;

import java.nio.file.*;
import java.util.Arrays;

import net.md_5.bungee.api.chat.*;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class AlraVanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Path config() {
        return folder.getRoot().toPath().resolve("AlraVan/config.yml");
    }

    private String read() throws Exception {
        return new String(Files.readAllBytes(config()));
    }

    private void write(String yaml) throws Exception {
        Files.write(Files.createDirectories(config().getParent()).resolve("config.yml"), yaml.getBytes());
    }

    private Configuration start(String yaml) throws Exception {
        if(yaml != null) write(yaml);
        Bukkit.load(folder.getRoot());
        return Main.getInstance().getConfiguration();
    }

    private Object console(String command) {
        CommandSender console = Bukkit.getConsoleSender();
        Bukkit.dispatchCommand(console, command);
        // Takes the last recorded message as the reply, so the command must send at least one.
        return console.getMessages().get(console.getMessages().size() - 1);
    }

    @Test
    public void firstStartWritesDefaultsAndLaterStartsKeepChanges() throws Exception {
        start(null);
        for(String key : "Prefix LoadDelay MagnetRadius ItemNameChest ItemNameTrappedChest ItemNameDropper ItemNameHopper ItemNameDispenser".split(" ")) assertTrue(key, read().contains(key + ":"));
        // The edit is written before the second start, so reading 9 back shows a restart keeps the
        // file's value; the replace only works while the default is 5.
        assertEquals(9, start(read().replace("MagnetRadius: 5", "MagnetRadius: 9")).getValue("MagnetRadius"));
        assertTrue(read().contains("MagnetRadius: 9"));
    }

    @Test
    public void helpGivesOpsTheHoverAndOthersNothing() throws Exception {
        start(null);
        Player op = Bukkit.join("Op");
        Player guest = Bukkit.join("Guest");
        op.setOp(true);
        Bukkit.dispatchCommand(op, "alravan");
        Bukkit.dispatchCommand(guest, "alravan");
        // The stub's hasPermission is just the op flag, so the guest, who is not op, receives
        // nothing.
        assertTrue(guest.getMessages().isEmpty());
        String reloadLine = "§7/alravan reload §8| §9Reload the configuration";
        assertEquals(reloadLine, console("alravan"));
        // The console gets plain strings, with the give line first and the reload line last, while
        // an op's give line arrives as components.
        assertEquals("§7/alravan give <player> <amount> <id> §8| §9Give Chests's", Bukkit.getConsoleSender().getMessages().get(0));
        BaseComponent[] give = (BaseComponent[]) op.getMessages().get(0);
        // Every component shares the first one's hover event, so the whole line shows the same id
        // list.
        for(BaseComponent piece : give) assertSame(give[0].getHoverEvent(), piece.getHoverEvent());
        assertTrue(give.length > 1 && TextComponent.toPlainText((BaseComponent[]) ((Text) give[0].getHoverEvent().getContents().get(0)).getValue()).contains("5 - §8Hopper"));
        assertEquals(reloadLine, op.getMessages().get(1));
    }

    @Test
    public void reloadTakesThePrefixChangedOnDisk() throws Exception {
        start(null);
        // The changed prefix appears in the reload reply itself, so the new Configuration is in
        // place before that message is sent.
        write(read().replace("&cAlraVan", "&bMagnet"));
        assertEquals("§7[§bMagnet§7] §aReloading complete.", console("alravan reload"));
        assertEquals("§7[§bMagnet§7] §eNobody §7is not online!", console("alravan give Nobody 1 1"));
    }

    @Test
    public void giveHandsOutEachIdAndDropsWhatDoesNotFit() throws Exception {
        start(null);
        Player steve = Bukkit.join("Steve");
        String[] names = {"Chest", "Trapped Chest", "Dropper", "Dispenser", "Hopper"};
        for(int id = 1; id <= 5; id++) {
            // Each new type takes the next empty slot, so id k lands in slot k - 1; ids 4 and 5
            // are Dispenser and Hopper.
            assertEquals("§7[§cAlraVan§7] §eSteve §7received §62x §7( §6Magnet " + names[id - 1] + " §7)", console("alravan give Steve 2 " + id));
            assertEquals(names[id - 1].toUpperCase().replace(' ', '_'), steve.getInventory().getContents()[id - 1].getType().name());
        }
        console("alravan give Steve 3 9");
        // Slot 0 went from 2 to 5, so the unknown id 9 gave 3 more of the id 1 chest item.
        assertEquals(5, steve.getInventory().getContents()[0].getAmount());
        Player alex = Bukkit.join("Alex");
        // 36 slots of 64 hold 2304, so 2500 - 2304 = 196 land in the world's dropped items.
        console("alravan give Alex 2500 1");
        assertEquals(64, alex.getInventory().getContents()[35].getAmount());
        assertEquals(2500 - 36 * 64, alex.getWorld().getDroppedItems().get(0).getAmount());
        // Nobody is offline too, yet the reply names x, so the id is checked before the player is
        // looked up.
        assertEquals("§7[§cAlraVan§7] §ex §7is not a valid number", console("alravan give Nobody 1 x"));
    }

    @Test
    public void storedChestsAreReadAfterTheLoadDelay() throws Exception {
        // The first spot gets a hopper in its block, the second stays AIR and the third names a
        // world the stub does not know, so only the first survives.
        Configuration configuration = start("LoadDelay: 2\nChestLocations: ['world:10.5:64:-2.5', 'world:1.5:64:1.5', 'nether:0.5:64:0.5']\n");
        World world = Bukkit.getWorld("world");
        world.getBlockAt(10, 64, -3).setType(Material.HOPPER);
        // LoadDelay 2 at 20 ticks a second is 40 ticks, so after 39 nothing has been read yet.
        Bukkit.tick(39);
        assertTrue(configuration.getChestLocations().isEmpty());
        Bukkit.tick(1);
        assertEquals(Arrays.asList(new Location(world, 10.5, 64, -2.5)), configuration.getChestLocations());
        assertEquals(Arrays.asList(new Location(world, 10, 64, -3)), configuration.getChestBlockLocations());
        console("alravan reload");
        // Reload schedules the read anew, and the fresh Configuration is fetched through Main
        // rather than through the old reference.
        Bukkit.tick(40);
        assertEquals(1, Main.getInstance().getConfiguration().getChestLocations().size());
    }

    @Test
    public void logAndUnlogKeepTheFileAndTheListsInStep() throws Exception {
        Configuration configuration = start(null);
        Block block = Bukkit.getWorld("world").getBlockAt(10, 64, -3);
        configuration.logChest(block);
        assertTrue(read().contains("world:10.5:64:-2.5") && configuration.isChest(block));
        assertFalse(configuration.unlogChest(Bukkit.getWorld("world").getBlockAt(1, 64, 1)));
        assertEquals(1, configuration.getChestLocations().size());
        assertTrue(configuration.unlogChest(block));
        assertFalse(read().contains("world:10.5") || configuration.isChest(block));
        assertTrue(configuration.getChestLocations().isEmpty());
    }

    @Test
    public void lookUpsFollowConfigYml() throws Exception {
        Configuration configuration = start("Prefix: '&a[P] '\nMagnetRadius: 8\nMessages:\n  ItemNameTrappedChest: '&l%prefix%Trap'\n");
        assertEquals("§a[P] ", configuration.getPrefix());
        assertEquals(8, configuration.getValue("MagnetRadius"));
        // %prefix% becomes the configured prefix after the &l, and the & codes turn into §, giving
        // §l§a[P] Trap.
        assertEquals("§l§a[P] Trap", configuration.getItemMessage(Material.TRAPPED_CHEST));
        assertEquals("§6Magnet Dropper", configuration.getMessage("ItemNameDropper"));
    }

}
