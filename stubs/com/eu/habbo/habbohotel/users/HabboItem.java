// Stand-in for the emulator's placed furni. Not part of the plugin.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class HabboItem {
    private final int id;
    private final int userId;
    private String extradata;
    private short x;
    private short y;
    private int rotation;

    /**
     * Only id, user_id and extra_data are read here, where the emulator's HabboItem also loads
     * position, rotation and limited data from the row.
     */
    public HabboItem(ResultSet set, Item baseItem) throws SQLException {
        this(set.getInt("id"), set.getInt("user_id"), baseItem, set.getString("extra_data"), 0, 0);
    }

    public HabboItem(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        this.id = id;
        this.userId = userId;
        this.extradata = extradata;
    }

    public int getId() {
        return this.id;
    }

    public int getUserId() {
        return this.userId;
    }

    public short getX() {
        return this.x;
    }

    public short getY() {
        return this.y;
    }

    public int getRotation() {
        return this.rotation;
    }

    public void setExtradata(String extradata) {
        this.extradata = extradata;
    }

    public void place(int x, int y, int rotation) {
        this.x = (short) x;
        this.y = (short) y;
        this.rotation = rotation;
    }

    public void onClick(GameClient client, Room room, Object[] objects) throws Exception {
    }

    public void onPickUp(Room room) {
    }
}
