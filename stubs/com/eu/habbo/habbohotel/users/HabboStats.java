// Stand-in for the emulator's player stats: a cache that plugins may fill. Not part of the plugin.
package com.eu.habbo.habbohotel.users;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HabboStats {
    public final Map<String, Object> cache = new ConcurrentHashMap<>();
}
