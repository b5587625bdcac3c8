// Stand-in for the emulator's settings. Not part of the plugin.
package com.eu.habbo.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ConfigurationManager {
    private final Map<String, String> values = new HashMap<>();

    /**
     * The emulator reads its settings from a config file and the database; this stub uses fixed db
     * defaults overridden by the given properties.
     */
    public ConfigurationManager(Properties settings) {
        this.values.put("db.hostname", "127.0.0.1");
        this.values.put("db.port", "3306");
        this.values.put("db.database", "slotmachines");
        this.values.put("db.username", "root");
        this.values.put("db.password", "");
        this.values.put("seasonal.primary.type", "5");

        for (String key : settings.stringPropertyNames()) {
            this.values.put(key, settings.getProperty(key));
        }
    }

    /**
     * Supplies a default: a value already set stays.
     */
    public void register(String key, String value) {
        this.values.putIfAbsent(key, value);
    }

    public String getValue(String key) {
        return this.values.getOrDefault(key, "");
    }

    public int getInt(String key) {
        return Integer.parseInt(this.values.getOrDefault(key, "0"));
    }
}
