/*
 * Slot machine variant that stakes and pays out plain credits. The balance check reads getCredits,
 * and every change goes through giveCredits, which SlotMachine calls with a negative bet to charge
 * the stake and with the result to pay it.
 */
package eu.pridaza.slotmachines.slots;

import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.users.Habbo;

import java.sql.ResultSet;
import java.sql.SQLException;

public class CreditsSlotMachine extends SlotMachine {
    public CreditsSlotMachine(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public CreditsSlotMachine(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public String CACHE_KEY() {
        return "slot.credits";
    }

    @Override
    public boolean enoughCurrency(Habbo habbo, int bet) {
        return habbo.getHabboInfo().getCredits() >= bet;
    }

    @Override
    public void addCurrency(Habbo habbo, int bet) {
        habbo.giveCredits(bet);
    }

    @Override
    public int calculateResult(int state, int bet) {
        if (state == 2) {
            return bet * 2;
        }

        return 0;
    }
}
