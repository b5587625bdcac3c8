// Stand-in for the emulator's room layout: a grid of tiles. Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

public class RoomLayout {
    private final RoomTile[][] tiles;

    public RoomLayout(int width, int height) {
        this.tiles = new RoomTile[width][height];

        for (short x = 0; x < width; x++) {
            for (short y = 0; y < height; y++) {
                this.tiles[x][y] = new RoomTile(x, y);
            }
        }
    }

    /**
     * Returns null outside the room.
     */
    public RoomTile getTile(int x, int y) {
        if (x < 0 || y < 0 || x >= this.tiles.length || y >= this.tiles[x].length) {
            return null;
        }

        return this.tiles[x][y];
    }

    /**
     * The neighbour of the tile in the direction of the rotation; a rotation past 7 goes round
     * again.
     */
    public RoomTile getTileInFront(RoomTile tile, int rotation) {
        RoomUserRotation direction = RoomUserRotation.values()[Math.floorMod(rotation, 8)];

        return this.getTile(tile.x + direction.dx, tile.y + direction.dy);
    }
}
