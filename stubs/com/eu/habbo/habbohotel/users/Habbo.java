// Stand-in for the emulator's player: what a player whispers or says is printed with the player's
// name and kept in chat. Not part of the plugin.
package com.eu.habbo.habbohotel.users;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomUnit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Habbo {
    public final List<String> chat = new CopyOnWriteArrayList<>();
    private final HabboInfo habboInfo;
    private final HabboStats habboStats = new HabboStats();
    private final RoomUnit roomUnit = new RoomUnit();

    public Habbo(int id, String username) {
        this.habboInfo = new HabboInfo(id, username);
    }

    public HabboInfo getHabboInfo() {
        return this.habboInfo;
    }

    public HabboStats getHabboStats() {
        return this.habboStats;
    }

    public RoomUnit getRoomUnit() {
        return this.roomUnit;
    }

    public void whisper(String message) {
        this.say("whispers", message);
    }

    public void talk(String message) {
        this.say("says", message);
    }

    public void talk(String message, RoomChatMessageBubbles bubble) {
        this.say("says (" + bubble.name().toLowerCase() + ")", message);
    }

    /**
     * The message is added to chat and printed here, where the emulator's Habbo sends a chat
     * packet to the room, so a whisper here is printed just like talk.
     */
    private void say(String how, String message) {
        this.chat.add(message);
        System.out.println(this.habboInfo.getUsername() + " " + how + ": " + message);
    }

    public void giveCredits(int credits) {
        this.habboInfo.addCurrencyAmount(HabboInfo.CREDITS, credits);
    }

    /**
     * Pays the currency of the "seasonal.primary.type" setting.
     */
    public void givePoints(int points) {
        this.givePoints(Emulator.getConfig().getInt("seasonal.primary.type"), points);
    }

    public void givePoints(int type, int points) {
        this.habboInfo.addCurrencyAmount(type, points);
    }
}
