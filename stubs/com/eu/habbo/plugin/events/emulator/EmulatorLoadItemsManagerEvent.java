// Stand-in for the emulator's event, fired when the item manager loads. Not part of the plugin.
package com.eu.habbo.plugin.events.emulator;

import com.eu.habbo.plugin.Event;

public class EmulatorLoadItemsManagerEvent extends Event {
}
