// Stand-in for the emulator's eight directions, clockwise from north, with the step each takes.
// Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

public enum RoomUserRotation {
    NORTH(0, -1),
    NORTH_EAST(1, -1),
    EAST(1, 0),
    SOUTH_EAST(1, 1),
    SOUTH(0, 1),
    SOUTH_WEST(-1, 1),
    WEST(-1, 0),
    NORTH_WEST(-1, -1);

    final int dx;
    final int dy;

    RoomUserRotation(int dx, int dy) {
        this.dx = dx;
        this.dy = dy;
    }

    public int getValue() {
        return this.ordinal();
    }
}
