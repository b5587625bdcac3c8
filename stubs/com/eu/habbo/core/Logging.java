// Stand-in for the emulator's log. Not part of the plugin.
package com.eu.habbo.core;

public class Logging {
    public void logStart(Object line) {
        System.out.println(line);
    }

    public void logShutdownLine(Object line) {
        System.out.println(line);
    }
}
