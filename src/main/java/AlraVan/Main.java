/*
 * Plug-in entry point: onEnable publishes this instance, builds a Configuration and hands the
 * alravan command to Commands.
 */
package AlraVan;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main instance;

    private Configuration configuration;

    @Override
    public void onEnable() {
        instance = this;
        this.configuration = new Configuration(false);
        getCommand("alravan").setExecutor(new Commands());
    }

    public static Main getInstance() {
        return instance;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Anyone still holding the earlier Configuration keeps the old one, so fetch it again through
     * getConfiguration after reloading.
     */
    public void reload(boolean reload) {
        this.configuration = new Configuration(reload);
    }

}
