// Stand-in for the emulator's figure of a player in a room. Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

public class RoomUnit {
    private Room room;
    private RoomTile currentLocation;
    private RoomUserRotation bodyRotation = RoomUserRotation.NORTH;
    private boolean canWalk = true;

    public Room getRoom() {
        return this.room;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public RoomTile getCurrentLocation() {
        return this.currentLocation;
    }

    public void setLocation(RoomTile location) {
        this.currentLocation = location;
    }

    public RoomUserRotation getBodyRotation() {
        return this.bodyRotation;
    }

    public boolean canWalk() {
        return this.canWalk;
    }

    public void setCanWalk(boolean canWalk) {
        this.canWalk = canWalk;
    }

    /**
     * Turns the body toward the tile.
     */
    public void lookAtPoint(RoomTile tile) {
        // Only the body turns here, while the emulator's lookAtPoint also sets the head rotation.
        for (RoomUserRotation rotation : RoomUserRotation.values()) {
            if (rotation.dx == Integer.signum(tile.x - this.currentLocation.x) && rotation.dy == Integer.signum(tile.y - this.currentLocation.y)) {
                this.bodyRotation = rotation;
            }
        }
    }
}
