/*
 * Slot machine variant for diamonds, with the key prefix slot.diamonds. The balance check reads
 * the currency type configured under seasonal.primary.type, while stakes and payouts go through
 * the single-argument givePoints. Its payout rule matches the other variants.
 */
package eu.pridaza.slotmachines.slots;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DiamondsSlotMachine extends SlotMachine {
    public DiamondsSlotMachine(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public DiamondsSlotMachine(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public String CACHE_KEY() {
        return "slot.diamonds";
    }

    @Override
    public boolean enoughCurrency(Habbo habbo, int bet) {
        return habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("seasonal.primary.type")) >= bet;
    }

    @Override
    public void addCurrency(Habbo habbo, int bet) {
        habbo.givePoints(bet);
    }

    @Override
    public int calculateResult(int state, int bet) {
        if (state == 2) {
            return bet * 2;
        }

        return 0;
    }
}
