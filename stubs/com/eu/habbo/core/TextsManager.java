// Stand-in for the emulator's texts. Not part of the plugin.
package com.eu.habbo.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class TextsManager {
    private final Map<String, String> texts = new HashMap<>();

    public TextsManager(Properties texts) {
        for (String key : texts.stringPropertyNames()) {
            this.texts.put(key, texts.getProperty(key));
        }
    }

    /**
     * Supplies a default: a text already set stays.
     */
    public void register(String key, String value) {
        this.texts.putIfAbsent(key, value);
    }

    /**
     * Returns the key itself for a text that nothing registered.
     */
    public String getValue(String key) {
        return this.texts.getOrDefault(key, key);
    }
}
