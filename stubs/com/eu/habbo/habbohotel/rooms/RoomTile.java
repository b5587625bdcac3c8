// Stand-in for the emulator's room tile. Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

public class RoomTile {
    public final short x;
    public final short y;

    public RoomTile(short x, short y) {
        this.x = x;
        this.y = y;
    }
}
