// Stand-in for the Bukkit API: top-level YAML settings, read and written by SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration {

    private final Map<String, Object> values = new LinkedHashMap<>();

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try (Reader reader = Files.newBufferedReader(file.toPath())) {
            Map<?, ?> loaded = new Yaml().load(reader);
            if (loaded != null) {
                loaded.forEach((key, value) -> config.values.put(String.valueOf(key), value));
            }
        } catch (IOException e) {
            // A file that cannot be read gives an empty configuration.
        }
        return config;
    }

    public Set<String> getKeys(boolean deep) {
        return values.keySet();
    }

    public String getString(String path) {
        // Only top-level keys are seen here; Bukkit's getters also follow dotted paths into nested
        // sections.
        Object value = values.get(path);
        return value == null ? null : value.toString();
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        if (values.get(path) instanceof List<?> items) {
            // Every entry becomes text, null included; Bukkit keeps only strings and primitive
            // wrappers.
            items.forEach(item -> list.add(String.valueOf(item)));
        }
        return list;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public void save(File file) throws IOException {
        Files.createDirectories(file.getAbsoluteFile().getParentFile().toPath());
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        Files.writeString(file.toPath(), new Yaml(options).dump(values));
    }
}
