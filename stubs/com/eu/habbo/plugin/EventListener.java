// Stand-in for the emulator's event listener mark. Not part of the plugin.
package com.eu.habbo.plugin;

public interface EventListener {
}
