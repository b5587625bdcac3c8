// Stand-in for the emulator's event, fired once the emulator is ready. Not part of the plugin.
package com.eu.habbo.plugin.events.emulator;

import com.eu.habbo.plugin.Event;

public class EmulatorLoadedEvent extends Event {
}
