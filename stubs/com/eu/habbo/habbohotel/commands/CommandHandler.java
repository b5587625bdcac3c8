// Stand-in for the emulator's chat commands: finds a command by one of the keys it was added with.
// Not part of the plugin.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommandHandler {
    private static final Map<String, Command> commands = new ConcurrentHashMap<>();

    public static void clear() {
        commands.clear();
    }

    public static void addCommand(Command command) {
        for (String key : command.keys) {
            commands.put(key, command);
        }
    }

    /**
     * Runs the command that a chat line such as ":bet 50" names, with the words after the colon
     * as its params; false when the line names no command.
     */
    public static boolean handleCommand(GameClient client, String message) throws Exception {
        String[] params = message.substring(1).split(" ");
        Command command = commands.get(params[0]);

        return message.startsWith(":") && command != null && command.handle(client, params);
    }
}
