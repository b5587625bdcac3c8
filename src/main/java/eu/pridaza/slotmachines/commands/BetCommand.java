/*
 * Parses a bet amount and, if the user faces a slot machine, stores it in the user's stats cache
 * under the SlotMachine.BET key. Nothing is charged here; only the cached bet changes.
 */
package eu.pridaza.slotmachines.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.users.HabboItem;

import eu.pridaza.slotmachines.slots.SlotMachine;

public class BetCommand extends Command {

    public BetCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        int amount = 0;
        boolean error = false;

        // A missing argument, a non-number or an amount outside 1 to the configured
        // slot.cmd_bet.max all lead to the same invalid-bet whisper, which names that maximum.
        if (strings.length >= 2) {
            try {
                amount = Integer.valueOf(strings[1]);

            } catch (Exception e) {
                error = true;
            }
        } else {
            error = true;
        }

        // After a parse failure amount stays 0, so it is rejected here as well. With a max of 500,
        // an input of 500 passes and 501 fails.
        if (amount <= 0 || amount > Emulator.getConfig().getInt("slot.cmd_bet.max")) {
            error = true;
        }

        if (error) {
            gameClient.getHabbo().whisper(Emulator.getTexts().getValue("slot.bet.invalid").replace("%max%", Emulator.getConfig().getValue("slot.cmd_bet.max")));
        } else {
            RoomTile tile = gameClient.getHabbo().getHabboInfo().getCurrentRoom().getLayout().getTileInFront(gameClient.getHabbo().getRoomUnit().getCurrentLocation(), gameClient.getHabbo().getRoomUnit().getBodyRotation().getValue());

            // When no tile lies in front, the command ends without any whisper.
            if (tile != null) {
                for (HabboItem item : gameClient.getHabbo().getRoomUnit().getRoom().getItemsAt(tile)) {
                    // Any SlotMachine subtype counts here, unlike the three concrete types the
                    // other commands check.
                    if (item instanceof SlotMachine) {
                        gameClient.getHabbo().getHabboStats().cache.put(SlotMachine.BET, amount);

                        gameClient.getHabbo().whisper(Emulator.getTexts().getValue("slot.bet.set").replace("%amount%", amount + ""));

                        return true;
                    }
                }

                gameClient.getHabbo().whisper(Emulator.getTexts().getValue("slot.not.found"));
            }
        }

        return true;
    }
}
