// Stand-in for the Bukkit server: its state, its scheduler, the loading of the plug-in, a console.
package org.bukkit;

import java.io.*;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class Bukkit {
    private static World world;
    private static CommandSender console;
    private static final Map<String, Player> players = new HashMap<>();
    private static final Map<String, Command> commands = new HashMap<>();
    private static final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private static long ticks;

    /** Starts the server afresh and enables the plug-in of plugin.yml, its data under pluginsFolder. */
    public static void load(File pluginsFolder) throws Exception {
        world = new World("world");
        console = new CommandSender("CONSOLE", true);
        players.clear();
        tasks.clear();
        ticks = 0;
        Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
        for(Object name : ((Map<?, ?>) description.get("commands")).keySet()) commands.put((String) name, new Command((String) name));
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
    }

    public static CommandSender getConsoleSender() { return console; }
    public static Command getPluginCommand(String name) { return commands.get(name); }
    /**
     * Only the one world named world exists here; Bukkit finds any loaded world by name.
     */
    public static World getWorld(String name) { return world.getName().equals(name) ? world : null; }
    /**
     * Matches exact case here; Bukkit's getPlayerExact ignores case.
     */
    public static Player getPlayerExact(String name) { return players.get(name); }
    public static void runTaskLater(Runnable task, long delay) { tasks.put(task, ticks + delay); }

    /** A player enters the world at 0, 64, 0. */
    public static Player join(String name) {
        players.put(name, new Player(name, new Location(world, 0, 64, 0)));
        return players.get(name);
    }

    /**
     * Returns nothing here; Bukkit's dispatchCommand returns a boolean.
     */
    public static void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        Command command = commands.get(words[0].toLowerCase());
        if(command == null) sender.sendMessage("Unknown command: " + words[0]);
        else command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    /** Lets that many ticks pass (20 a second) and runs the tasks then due. */
    public static void tick(long count) {
        ticks += count;
        for(Runnable task : new ArrayList<>(tasks.keySet())) {
            if(tasks.get(task) <= ticks) {
                tasks.remove(task);
                task.run();
            }
        }
    }

    /** The console: each typed line is a console command, or join, op, sudo, inv or stop. */
    public static void main(String[] args) throws Exception {
        long start = System.currentTimeMillis();
        load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for(String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            tick((System.currentTimeMillis() - start) / 50 - ticks);
            String[] words = line.trim().split(" +", 3);
            Player player = players.get(words[words.length > 1 ? 1 : 0]);
            try {
                if(words[0].equals("join")) join(words[1]);
                else if(words[0].equals("op")) player.setOp(true);
                else if(words[0].equals("sudo")) dispatchCommand(player, words[2]);
                else if(words[0].equals("inv")) System.out.println(Arrays.toString(player.getInventory().getContents()) + ", dropped: " + world.getDroppedItems());
                else if(!words[0].isEmpty()) dispatchCommand(console, line);
            } catch(RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
