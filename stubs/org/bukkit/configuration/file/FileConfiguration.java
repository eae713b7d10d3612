// Bukkit API stand-in: a plug-in's config.yml over the defaults in its jar.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

    private final File file;
    private final Map<String, Object> values;
    private final Map<String, Object> defaults;
    private boolean copyDefaults;

    public FileConfiguration(File file, InputStream bundled) {
        this.file = file;
        try (InputStream in = file.exists() ? new FileInputStream(file) : null; bundled) {
            values = read(in);
            defaults = read(bundled);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream in) {
        Map<String, Object> map = in == null ? null : new Yaml().load(in);
        return map == null ? new LinkedHashMap<>() : map;
    }

    public FileConfiguration options() {
        return this;
    }

    public FileConfiguration copyDefaults(boolean copyDefaults) {
        this.copyDefaults = copyDefaults;
        return this;
    }

    // A key the file does not set falls back on the default; one in neither reads as null.
    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
    }

    // Writes the values set, and with copyDefaults the default keys they lack.
    public void save() {
        Map<String, Object> saved = new LinkedHashMap<>();
        if (copyDefaults) {
            saved.putAll(defaults);
        }
        saved.putAll(values);
        file.getParentFile().mkdirs();
        try {
            Files.writeString(file.toPath(), new Yaml().dump(saved));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
