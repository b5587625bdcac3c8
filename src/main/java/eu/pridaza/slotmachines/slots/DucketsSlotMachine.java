/*
 * Slot machine variant for duckets, with the key prefix slot.duckets. The balance check and every
 * stake or payout use the currency type from slot.duckets.type, the same type WithdrawCommand pays
 * from a duckets vault.
 */
package eu.pridaza.slotmachines.slots;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DucketsSlotMachine extends SlotMachine {
    public DucketsSlotMachine(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public DucketsSlotMachine(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public String CACHE_KEY() {
        return "slot.duckets";
    }

    @Override
    public boolean enoughCurrency(Habbo habbo, int bet) {
        return habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("slot.duckets.type")) >= bet;
    }

    @Override
    public void addCurrency(Habbo habbo, int bet) {
        habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), bet);
    }

    @Override
    public int calculateResult(int state, int bet) {
        if (state == 2) {
            return bet * 2;
        }

        return 0;
    }
}
