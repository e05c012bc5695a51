// Stand-in for the server API; a real server provides it.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {

    boolean copyDefaults;

    /** @param value true: save writes each default that the configuration lacks */
    public FileConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
