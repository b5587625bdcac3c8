/*
 * Checks what the plugin sets up when the host starts: that all six commands answer, that each
 * machine furni is built as its slot machine class, and that the `permissions` table gains one
 * column per command. Restarting the host on the same tables then shows that the columns are not
 * added twice.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.Emulator;

import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

import org.junit.jupiter.api.Test;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class SlotMachinesTest extends HostTest {
    /**
     * Permission column names, in the order userPermissions() reads them.
     */
    private static final List<String> COMMANDS = List.of("cmd_bet", "cmd_deposit", "cmd_withdraw", "cmd_depositall", "cmd_withdrawall", "cmd_balance");

    @Test
    void startRegistersCommandsInteractionsAndPermissionsOnce() throws Exception {
        this.start();

        // Standing at the empty credits vault with no bet set: a bare bet is invalid, and a bare
        // deposit and a bare depositall are refused. A bare withdraw and a bare withdrawall
        // succeed, and the balance reads 0.
        this.run("alice stand credits_slotmachine", "alice :bet", "alice :deposit", "alice :withdraw", "alice :depositall", "alice :withdrawall", "alice :balance");
        assertEquals(List.of("Invalid bet (max bet: 100)", "Please fill in a correct amount", "Successfully withdrawn",
                "Please fill in a correct amount", "Successfully withdrawn", "The balance of this slotmachine is 0"), this.chat("alice"));

        assertInstanceOf(CreditsSlotMachine.class, this.host.machines.get("credits_slotmachine"));
        assertInstanceOf(DiamondsSlotMachine.class, this.host.machines.get("diamonds_slotmachine"));
        assertInstanceOf(DucketsSlotMachine.class, this.host.machines.get("duckets_slotmachine"));

        assertEquals(List.of("1", "2", "2", "2", "2", "2"), this.userPermissions());
        assertTrue(Emulator.getGameEnvironment().getPermissionsManager().getPermissions().containsAll(COMMANDS));

        // A new GameEnvironment is built on restart.
        this.host.stop();
        this.start();

        assertEquals(List.of("1", "2", "2", "2", "2", "2"), this.userPermissions());
        // The new permissions manager holds nothing, so it was not reloaded on the second start.
        assertEquals(Set.of(), Emulator.getGameEnvironment().getPermissionsManager().getPermissions());
    }

    /**
     * The command columns of the first rank's row; a missing column throws.
     */
    private List<String> userPermissions() throws Exception {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection(); Statement statement = connection.createStatement();
             ResultSet set = statement.executeQuery("SELECT * FROM `permissions` WHERE `id` = 1")) {
            set.next();
            // Two further columns plus one per command, 8 in all, so a command column added twice
            // fails here.
            assertEquals(2 + COMMANDS.size(), set.getMetaData().getColumnCount());
            return List.of(set.getString("cmd_bet"), set.getString("cmd_deposit"), set.getString("cmd_withdraw"),
                    set.getString("cmd_depositall"), set.getString("cmd_withdrawall"), set.getString("cmd_balance"));
        }
    }
}
