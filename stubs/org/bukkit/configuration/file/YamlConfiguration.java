// Stand-in for the server API; a real server provides it.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    private static Yaml yaml() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options);
    }

    /** An empty or unreadable file gives an empty configuration. */
    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration cfg = new YamlConfiguration();
        try {
            // Malformed YAML throws an unchecked error here, whereas Bukkit logs it and returns an
            // empty configuration.
            Map<String, Object> values = yaml().load(Files.readString(file.toPath(), StandardCharsets.UTF_8));
            if (values != null) {
                cfg.root = values;
            }
        } catch (IOException e) {
            System.out.println("Cannot read " + file + ": " + e);
        }
        return cfg;
    }

    @Override
    String saveToString() {
        return yaml().dump(root);
    }
}
