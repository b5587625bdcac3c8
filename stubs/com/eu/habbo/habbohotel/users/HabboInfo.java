// Stand-in for the emulator's player info: credits and the other currencies by type. Not part of
// the plugin.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.habbohotel.rooms.Room;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HabboInfo {
    /**
     * Credits share the currency map under key -1 here; the emulator's HabboInfo keeps them in a
     * separate field.
     */
    static final int CREDITS = -1;

    private final int id;
    private final String username;
    private final Map<Integer, Integer> currencies = new ConcurrentHashMap<>();
    private Room currentRoom;

    public HabboInfo(int id, String username) {
        this.id = id;
        this.username = username;
    }

    public int getId() {
        return this.id;
    }

    public String getUsername() {
        return this.username;
    }

    public int getCredits() {
        return this.getCurrencyAmount(CREDITS);
    }

    public int getCurrencyAmount(int type) {
        return this.currencies.getOrDefault(type, 0);
    }

    void addCurrencyAmount(int type, int amount) {
        this.currencies.merge(type, amount, Integer::sum);
    }

    public Room getCurrentRoom() {
        return this.currentRoom;
    }

    public void setCurrentRoom(Room room) {
        this.currentRoom = room;
    }
}
