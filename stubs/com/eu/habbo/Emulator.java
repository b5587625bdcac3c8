// Stand-in for the hotel emulator that loads the plugin: only the members the plugin calls, and
// start/stop for the example host. Not part of the plugin.
package com.eu.habbo;

import com.eu.habbo.core.ConfigurationManager;
import com.eu.habbo.core.Logging;
import com.eu.habbo.core.TextsManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.GameEnvironment;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.plugin.PluginManager;
import com.eu.habbo.threading.ThreadPooling;

import java.util.Properties;
import java.util.Random;

public final class Emulator {
    public static boolean isReady = false;

    private static ConfigurationManager config;
    private static TextsManager texts;
    private static Database database;
    private static GameEnvironment gameEnvironment;
    private static PluginManager pluginManager;
    private static ThreadPooling threading;
    private static final Logging logging = new Logging();
    private static final Random random = new Random();

    /**
     * Sets up the emulator's parts; a setting or text given here wins over the defaults and over
     * what a plugin registers.
     */
    public static void start(Properties settings, Properties texts) {
        config = new ConfigurationManager(settings);
        Emulator.texts = new TextsManager(texts);
        database = new Database(config);
        gameEnvironment = new GameEnvironment();
        pluginManager = new PluginManager();
        threading = new ThreadPooling();
        CommandHandler.clear();
    }

    /**
     * Waits for the pending delayed tasks and drops the schedulers.
     */
    public static void stop() throws InterruptedException {
        threading.shutDown();
        isReady = false;
    }

    public static ConfigurationManager getConfig() {
        return config;
    }

    public static TextsManager getTexts() {
        return texts;
    }

    public static Database getDatabase() {
        return database;
    }

    public static GameEnvironment getGameEnvironment() {
        return gameEnvironment;
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ThreadPooling getThreading() {
        return threading;
    }

    public static Logging getLogging() {
        return logging;
    }

    public static Random getRandom() {
        return random;
    }

    public static int getIntUnixTimestamp() {
        return (int) (System.currentTimeMillis() / 1000);
    }
}
