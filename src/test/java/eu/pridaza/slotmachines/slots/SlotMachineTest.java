/*
 * Plays full spins on all three machines and checks every reason a spin is refused. The win test
 * fixes the win chance at 100 or 0 and uses short spin times. It then stops the host, so the spin
 * results are in before balances, vaults and chat are read. The refusal test uses a slow credits
 * spin to show that a second click during a spin is ignored.
 */
package eu.pridaza.slotmachines.slots;

import com.eu.habbo.habbohotel.users.HabboInfo;

import eu.pridaza.slotmachines.HostTest;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Spins typed at the example host. Alice owns the credits (item 1), diamonds (2, currency 5) and
 * duckets (3, currency 0) machines.
 */
class SlotMachineTest extends HostTest {
    /**
     * What the player says each time a spin starts.
     */
    private static final String SPIN = "* Pulls the lever and hopes for the best *";

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void winPaysTwiceTheBetOutOfTheVaultAndALossLeavesItThere(boolean win) throws Exception {
        String[] kinds = {"credits", "diamonds", "duckets"};
        // A chance of 100 makes every spin win and 0 makes every spin lose, so the totals below
        // are exact.
        this.settings.setProperty("slot.win.chance", win ? "100" : "0");
        for (String kind : kinds) {
            this.settings.setProperty("slot." + kind + ".spintime", "50");
        }
        this.start();

        for (String kind : kinds) {
            this.run("alice stand " + kind + "_slotmachine", "alice :deposit 50", "alice :bet 10");
            assertEquals(SPIN, this.said("alice click"));
        }
        this.host.stop();

        HabboInfo info = this.habbo("alice").getHabboInfo();
        int paid = win ? 20 : 0;
        // For each currency, the deposit of 50 and the bet of 10 take 60, and a win pays back 20.
        // For credits this gives 1000 - 60 + 20 = 960, and the vault holds 50 + 10 - 20 = 40,
        // which is 60 - paid.
        assertEquals(List.of(1000 - 60 + paid, 100 - 60 + paid, 500 - 60 + paid), List.of(info.getCredits(), info.getCurrencyAmount(5), info.getCurrencyAmount(0)));
        for (int i = 0; i < kinds.length; i++) {
            assertEquals(60 - paid, this.vault(i + 1));
            assertTrue(this.chat("alice").contains(win ? "* Ding! ding! ding! alice won 20 " + kinds[i] + "! *" : "* Uh Oh! alice lost 10 " + kinds[i] + " :( *"));
        }
        // The player can walk again once the spin is over.
        assertTrue(this.habbo("alice").getRoomUnit().canWalk());
    }

    @Test
    void spinIsRefusedUnlessInFrontWithABetTheCurrencyAndAVaultToCoverIt() throws Exception {
        this.settings.setProperty("slot.credits.spintime", "300");
        this.settings.setProperty("slot.win.chance", "0");
        this.start();

        // Calling onClick directly for bob, who stands at no machine, produces no chat at all.
        this.host.machines.get("credits_slotmachine").onClick(this.host.players.get("bob"), this.host.room, new Object[0]);
        assertTrue(this.chat("bob").isEmpty());

        this.run("alice stand credits_slotmachine");
        // With no bet set, the click is refused with the maximum-bet message.
        assertEquals("* Uh Oh! Maximum credit bet is 100000 credits! *", this.said("alice click"));
        this.run("alice :bet 10");
        // The bet of 10 is refused because the vault holds 0 and cannot cover a win.
        assertEquals("It seems like the vault for this slot only has 0 left!", this.said("alice click"));

        this.run("alice stand diamonds_slotmachine", "alice :bet 11");
        assertEquals("* Uh Oh! Maximum diamond bet is 10 diamonds! *", this.said("alice click"));

        // After the 460 deposit alice has 40 duckets left, which is less than the bet of 50.
        this.run("alice stand duckets_slotmachine", "alice :deposit 460", "alice :bet 50");
        assertEquals("Uh Oh. Doesnt seem like you have enough duckets to bet 50.", this.said("alice click"));

        this.run("alice stand credits_slotmachine", "alice :deposit 100", "alice :bet 10");
        assertEquals(SPIN, this.said("alice click"));
        // A second click while the spin runs says nothing and takes no second bet, so credits stay
        // at 1000 - 100 - 10 = 890.
        assertNull(this.said("alice click"));
        assertEquals(890, this.habbo("alice").getHabboInfo().getCredits());

        this.run("alice pickup");
        assertEquals(SPIN, this.said("alice click"));
        this.host.stop();

        // Both lost bets went to the vault: 100 + 10 + 10 = 120. The diamonds spin was refused and
        // nothing was deposited there, so its vault has no row.
        assertEquals(880, this.habbo("alice").getHabboInfo().getCredits());
        assertEquals(120, this.vault(1));
        assertNull(this.vault(2));
    }
}
