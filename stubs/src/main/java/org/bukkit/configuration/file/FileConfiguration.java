// Stand-in for Bukkit's YAML configuration (SnakeYAML): dotted paths are nested sections; defaults
// answer for absent paths and, with copyDefaults on, are saved too.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> root;
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public static FileConfiguration load(File file) throws IOException {
        FileConfiguration config = new FileConfiguration();
        if(file.exists()) config.root = new Yaml().load(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
        if(config.root == null) config.root = new LinkedHashMap<>();
        return config;
    }

    public void save(File file) throws IOException {
        if(copyDefaults) defaults.forEach((path, value) -> { if(find(path) == null) set(path, value); });
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml(options).dump(root).getBytes("UTF-8"));
    }

    /** Bukkit hands out the options apart; here the configuration holds its one option. */
    public FileConfiguration options() { return this; }
    public void copyDefaults(boolean value) { copyDefaults = value; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }

    private Object find(String path) {
        Object value = root;
        for(String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    private Object get(String path) {
        Object value = find(path);
        return value != null ? value : defaults.get(path);
    }

    public String getString(String path) { return Objects.toString(get(path), null); }

    public int getInt(String path) {
        Object value = get(path);
        // A present value that is not a number gives 0 here; Bukkit's getInt falls back to the
        // default's number.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public List<String> getStringList(String path) {
        Object value = get(path);
        List<String> list = new ArrayList<>();
        // Turns every item into a string; Bukkit's getStringList keeps only strings and primitive
        // wrappers.
        if(value instanceof List) for(Object item : (List<?>) value) list.add(item.toString());
        return list;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for(int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        // A null value stays as a null entry and is saved as such; Bukkit's set removes the key
        // instead.
        section.put(keys[keys.length - 1], value);
    }
}
