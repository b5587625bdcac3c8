/*
 * Holds one slot machine's vault balance and the Unix-second time it was created or last changed.
 * Both constructors stamp the current time, and addAmount updates the balance and the stamp
 * together. SlotManager.checkCache uses that stamp to decide eviction.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.Emulator;

import java.sql.ResultSet;
import java.sql.SQLException;

public class Vault {

    private int itemId;
    private int amount;
    private int lastBet;

    public Vault(ResultSet set) throws SQLException {
        this.itemId = set.getInt("item_id");
        this.amount = set.getInt("amount");
        this.lastBet = Emulator.getIntUnixTimestamp();
    }

    public Vault(int itemId, int amount) {
        this.itemId = itemId;
        this.amount = amount;
        this.lastBet = Emulator.getIntUnixTimestamp();
    }

    public int getItemId() {
        return this.itemId;
    }

    public int getAmount() {
        return this.amount;
    }

    public int getLastBet() {
        return this.lastBet;
    }

    public void addAmount(int amount) {
        this.amount += amount;
        this.lastBet = Emulator.getIntUnixTimestamp();
    }
}
