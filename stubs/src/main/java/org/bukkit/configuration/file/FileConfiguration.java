// Stand-in for the Bukkit API of a Minecraft server: a YAML file in which a dotted path names nested sections.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import org.yaml.snakeyaml.*;

public class FileConfiguration {
    private final File file;
    private final Map<String, Object> root = new LinkedHashMap<>();

    public FileConfiguration(File file) {
        this.file = file;
        if (file.exists()) try (Reader in = Files.newBufferedReader(file.toPath())) {
            Map<String, Object> values = new Yaml().load(in);
            if (values != null) root.putAll(values);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public Object get(String path) {
        Object value = root;
        for (String key : path.split("\\.")) value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        return value;
    }

    public String getString(String path) {
        Object value = get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value) {
        Map<String, Object> section = root;
        String[] keys = path.split("\\.");
        for (int i = 0; i < keys.length - 1; i++)
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        section.put(keys[keys.length - 1], value);
    }

    /**
     * The file comes from the constructor, and IOException is wrapped as unchecked here; Bukkit's
     * save takes the file as its argument and throws IOException.
     */
    public void save() {
        file.getParentFile().mkdirs();
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        try (Writer out = Files.newBufferedWriter(file.toPath())) {
            new Yaml(options).dump(root, out);
        } catch (IOException e) { throw new UncheckedIOException(e); }
    }
}
