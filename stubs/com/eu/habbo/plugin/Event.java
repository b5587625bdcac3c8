// Stand-in for the emulator's event base. Not part of the plugin.
package com.eu.habbo.plugin;

public abstract class Event {
}
