/*
 * Drives each slot machine chat command by typing lines at the example host and compares what the
 * player said last. Each test follows the same order: settings first, then start(), then commands,
 * then a stop before the final checks of player balances and `slot_vaults` rows. The setup below
 * makes a credits spin slow and always lost, so a click leaves that machine occupied for the next
 * command. It also makes the outcome of a spin predictable. Settings must be set before start(),
 * because HostTest hands them to the host only when it builds it.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.habbohotel.users.HabboInfo;

import eu.pridaza.slotmachines.slots.SlotMachine;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * The chat commands, typed at the example host. Alice owns the credits (item 1), diamonds (2,
 * currency 5) and duckets (3, currency 0) machines and starts with 1000 credits, 100 diamonds and
 * 500 duckets, as bob does.
 */
class CommandsTest extends HostTest {
    /**
     * Shared reply for an amount that is missing, not a number or zero.
     */
    private static final String ERROR = "Please fill in a correct amount";

    /**
     * JUnit runs HostTest's table setup before this method. The 300 spin time keeps the credits
     * machine busy while the next command runs, and the 0 win chance makes every spin a loss of
     * its bet.
     */
    @BeforeEach
    void slowCreditsSpin() {
        this.settings.setProperty("slot.credits.spintime", "300");
        this.settings.setProperty("slot.win.chance", "0");
    }

    @Test
    void betIsSetOnlyForAValidAmountInFrontOfAMachine() throws Exception {
        this.start();

        // An empty bet, a word, zero and 101 are all refused, so a valid bet runs from 1 to the
        // maximum of 100.
        for (String bet : new String[]{"", " many", " 0", " 101"}) {
            assertEquals("Invalid bet (max bet: 100)", this.said("alice :bet" + bet));
        }
        // A valid amount is still refused until the player stands in front of a machine.
        assertEquals("Please stand in front of a slot machine to set your bet", this.said("alice :bet 50"));

        this.run("alice stand credits_slotmachine");
        assertEquals("You set the bet amount to 50.", this.said("alice :bet 50"));
        // The accepted bet is kept in the player's stats cache under SlotMachine.BET.
        assertEquals(50, this.habbo("alice").getHabboStats().cache.get(SlotMachine.BET));
    }

    @Test
    void depositMovesTheAmountIntoTheFacedVaultInItsCurrency() throws Exception {
        this.start();

        assertEquals("Please stand in front of a slot machine to deposit funds", this.said("alice :deposit 10"));
        this.run("alice stand credits_slotmachine");
        for (String amount : new String[]{"", " x", " 0"}) {
            assertEquals(ERROR, this.said("alice :deposit" + amount));
        }
        // 1001 is one more than alice's 1000 credits.
        assertEquals("You don't have enough to deposit", this.said("alice :deposit 1001"));
        assertEquals("Successfully deposited", this.said("alice :deposit 100"));
        this.run("alice stand diamonds_slotmachine", "alice :deposit 30", "alice stand duckets_slotmachine", "alice :deposit 200");

        this.run("bob stand duckets_slotmachine");
        assertEquals("The slot machine you're trying to deposit to is not yours", this.said("bob :deposit 10"));

        // The click starts the slow, lost spin; a deposit made while it runs is refused.
        this.run("alice stand credits_slotmachine", "alice :bet 10", "alice click");
        assertEquals("The slot machine you're trying to deposit to is occupied", this.said("alice :deposit 5"));
        this.host.stop();

        // Credits: 1000 minus the 100 deposit minus the lost bet of 10 gives 890, and the vault
        // holds 100 + 10 = 110. Diamonds: 100 - 30 = 70. Duckets: 500 - 200 = 300. Bob's refused
        // deposit left his balances unchanged.
        this.assertBalances("alice", 890, 70, 300);
        this.assertBalances("bob", 1000, 100, 500);
        this.assertVaults(110, 30, 200);
    }

    @Test
    void withdrawPaysOutOfTheFacedVaultToItsOwner() throws Exception {
        this.start();

        assertEquals("Please stand in front of a slot machine to withdraw funds", this.said("alice :withdraw"));
        this.run("alice stand credits_slotmachine", "alice :deposit 300");
        // An empty amount is not in this list because a bare :withdraw takes the whole vault, as
        // the diamonds case below shows.
        for (String amount : new String[]{" x", " 0"}) {
            assertEquals(ERROR, this.said("alice :withdraw" + amount));
        }
        assertEquals("The vault doesn't have enough funds to withdraw", this.said("alice :withdraw 301"));
        assertEquals("Successfully withdrawn", this.said("alice :withdraw 100"));

        this.run("bob stand credits_slotmachine");
        // Bob is refused for ownership, even with no amount given.
        assertEquals("The slot machine you're trying to withdraw from is not yours", this.said("bob :withdraw"));

        this.run("alice :bet 10", "alice click");
        assertEquals("The slot machine you're trying to withdraw from is occupied", this.said("alice :withdraw"));

        this.run("alice stand diamonds_slotmachine", "alice :deposit 40");
        // The bare :withdraw returns all 40 diamonds, so the diamonds vault ends at 0.
        assertEquals("Successfully withdrawn", this.said("alice :withdraw"));
        this.host.stop();

        this.assertBalances("alice", 790, 100, 500);
        // Credits: 1000 - 300 + 100 - 10 gives 790, and the vault holds 300 - 100 + 10 = 210. No
        // duckets command was run, so there is no row and the vault reads null.
        this.assertVaults(210, 0, null);
    }

    @Test
    void depositAllFillsEveryMachineOfThePlayer() throws Exception {
        // A text set before start() replaces the plugin's own text for that key.
        this.texts.setProperty("slot.cmd_depositall.success", "Deposited into all your slot machines");
        this.start();

        for (String amount : new String[]{"", " x", " 0"}) {
            assertEquals(ERROR, this.said("alice :depositall" + amount));
        }
        // Bob owns no machine in the room, so he has nothing to deposit into.
        assertEquals("There are no slot machines in this room to deposit to", this.said("bob :depositall 10"));
        // Alice has only 100 diamonds. The balances checked at the end show that the refused 101
        // moved nothing into the other vaults either.
        assertEquals("You don't have enough to deposit", this.said("alice :depositall 101"));
        assertEquals("Deposited into all your slot machines", this.said("alice :depositall 100"));

        this.run("alice stand credits_slotmachine", "alice :bet 10", "alice click");
        // While the credits machine spins, the whole command is refused, and the duckets vault
        // stays at 100.
        assertEquals("The slot machine you're trying to deposit to is occupied", this.said("alice :depositall 1"));
        this.host.stop();

        // Credits: 1000 - 100 - 10 = 890. Diamonds: 100 - 100 = 0. Duckets: 500 - 100 = 400. The
        // vaults hold 100 each, plus the lost bet of 10 in credits.
        this.assertBalances("alice", 890, 0, 400);
        this.assertVaults(110, 100, 100);
    }

    @Test
    void withdrawAllEmptiesEveryMachineOfThePlayer() throws Exception {
        this.start();

        assertEquals(ERROR, this.said("alice :withdrawall x"));
        assertEquals("There are no slot machines in this room to withdraw from", this.said("bob :withdrawall"));
        this.run("alice :depositall 50");
        // Each vault holds 50 after the depositall, so a withdrawal of 51 fails for all of them.
        assertEquals("Some vaults don't have enough funds to withdraw", this.said("alice :withdrawall 51"));
        assertEquals("Successfully withdrawn", this.said("alice :withdrawall 20"));
        this.assertVaults(30, 30, 30);
        assertEquals("Successfully withdrawn", this.said("alice :withdrawall"));
        this.assertVaults(0, 0, 0);
        this.run("alice stand diamonds_slotmachine", "alice :deposit 10", "alice stand duckets_slotmachine", "alice :deposit 10");
        assertEquals("Successfully withdrawn", this.said("alice :withdrawall"));
        // With the credits vault empty, this bare withdrawall left the 10 in the diamonds vault
        // and the 10 in the duckets vault.
        this.assertVaults(0, 10, 10);

        this.run("alice stand credits_slotmachine", "alice :deposit 10", "alice :bet 10", "alice click");
        assertEquals("The slot machine you're trying to withdraw from is occupied", this.said("alice :withdrawall"));
        this.host.stop();

        // Credits: 1000 - 50 + 20 + 30 - 10 deposit - 10 lost bet gives 980. Diamonds and duckets
        // each lost only the last deposit of 10, so they end at 90 and 490.
        this.assertBalances("alice", 980, 90, 490);
        this.assertVaults(20, 10, 10);
    }

    @Test
    void balanceTellsTheFacedVault() throws Exception {
        this.start();

        assertEquals("Please stand in front of a slotmachine to read the balance", this.said("alice :balance"));
        this.run("alice stand duckets_slotmachine");
        assertEquals("The balance of this slotmachine is 0", this.said("alice :balance"));
        this.run("alice :deposit 25", "bob stand duckets_slotmachine");
        // Bob can read the balance of alice's vault, so reading a balance does not check
        // ownership.
        assertEquals("The balance of this slotmachine is 25", this.said("bob :balance"));
    }

    private void assertBalances(String username, int credits, int diamonds, int duckets) {
        HabboInfo info = this.habbo(username).getHabboInfo();
        assertEquals(credits, info.getCredits());
        assertEquals(diamonds, info.getCurrencyAmount(5));
        assertEquals(duckets, info.getCurrencyAmount(0));
    }

    /**
     * The parameters are Integer, so null stands for a machine that has no row in `slot_vaults`.
     */
    private void assertVaults(Integer credits, Integer diamonds, Integer duckets) throws Exception {
        assertEquals(credits, this.vault(1));
        assertEquals(diamonds, this.vault(2));
        assertEquals(duckets, this.vault(3));
    }
}
