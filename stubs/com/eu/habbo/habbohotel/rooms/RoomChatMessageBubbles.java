// Stand-in for the emulator's chat bubbles. Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

public enum RoomChatMessageBubbles {
    ALERT
}
