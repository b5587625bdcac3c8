// Stand-in for the emulator's room: its layout and its floor furni. Not part of the plugin.
package com.eu.habbo.habbohotel.rooms;

import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class Room {
    private final RoomLayout layout;
    private final List<HabboItem> floorItems = new ArrayList<>();

    public Room(RoomLayout layout) {
        this.layout = layout;
    }

    public RoomLayout getLayout() {
        return this.layout;
    }

    public void addHabboItem(HabboItem item) {
        this.floorItems.add(item);
    }

    public List<HabboItem> getFloorItems() {
        return this.floorItems;
    }

    public List<HabboItem> getItemsAt(RoomTile tile) {
        return this.floorItems.stream().filter(item -> tile != null && item.getX() == tile.x && item.getY() == tile.y).collect(Collectors.toList());
    }

    /**
     * Sends the player's new state to the room's clients; the stand-in has no clients.
     */
    public void updateHabbo(Habbo habbo) {
    }

    /**
     * Sends the furni's new state to the room's clients; the stand-in has no clients.
     */
    public void updateItem(HabboItem item) {
    }
}
