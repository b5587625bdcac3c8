/*
 * Moves an amount of the user's currency into the vault of the slot machine on the tile the user
 * faces. The first credits, diamonds or duckets machine on that tile decides which currency is
 * used. The checks run in a fixed order: ownership, then occupancy, then the user's balance. Only
 * then is the currency taken and the amount added to the machine's vault by the slot manager. Each
 * failed check whispers a message and returns true without changing anything.
 */
package eu.pridaza.slotmachines.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;

import eu.pridaza.slotmachines.SlotMachines;
import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DepositCommand extends Command {
    private final static Logger LOGGER = LoggerFactory.getLogger(DepositCommand.class);

    public DepositCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        if (habbo == null) return false;

        // Exactly one argument, the amount, is required; other argument counts get the error
        // whisper.
        if (strings.length == 2) {
            RoomUnit roomUnit = habbo.getRoomUnit();
            if (roomUnit == null) return false;

            Room room = roomUnit.getRoom();
            if (room == null) return false;

            int amount = 0;

            try {
                amount = Integer.parseInt(strings[1]);
            } catch (Exception e) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.error"));
                return true;
            }

            // The accepted range is 1 through 2000000000. Zero, negatives and larger numbers are
            // rejected, and numbers beyond int range already fail parsing above.
            if (amount < 1 || amount > 2000000000) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.error"));
                return true;
            }

            // The target tile is the one in front of the user according to body rotation.
            RoomTile roomTile = room.getLayout().getTileInFront(gameClient.getHabbo().getRoomUnit().getCurrentLocation(), gameClient.getHabbo().getRoomUnit().getBodyRotation().getValue());
            // Every branch returns, so only the first slot machine found on the tile is used;
            // other items are passed over.
            for (HabboItem item : room.getItemsAt(roomTile)) {
                if (item instanceof CreditsSlotMachine) {
                    // Non-owners are stopped before the occupied check, so they get the not-owner
                    // message even while the machine is in use.
                    if (item.getUserId() != habbo.getHabboInfo().getId()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_owner"));
                        return true;
                    }

                    if (((CreditsSlotMachine) item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.occupied"));
                        return true;
                    }

                    // Balance is checked before deduction. With 50 credits, a deposit of 60 is
                    // refused and nothing changes.
                    if (amount > habbo.getHabboInfo().getCredits()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_enough"));
                        return true;
                    }

                    // The currency is taken first, then the vault grows by the same amount.
                    habbo.giveCredits(-amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);

                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.success"));
                    return true;
                }

                if (item instanceof DiamondsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_owner"));
                        return true;
                    }

                    if (((DiamondsSlotMachine) item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.occupied"));
                        return true;
                    }

                    // Diamonds are checked against the currency type in seasonal.primary.type but
                    // deducted with the one-argument givePoints.
                    if (amount > habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("seasonal.primary.type"))) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_enough"));
                        return true;
                    }

                    habbo.givePoints(-amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);

                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.success"));
                    return true;
                }

                if (item instanceof DucketsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_owner"));
                        return true;
                    }

                    if (((DucketsSlotMachine) item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.occupied"));
                        return true;
                    }

                    // Duckets use slot.duckets.type for both the balance check and the deduction.
                    if (amount > habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("slot.duckets.type"))) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_enough"));
                        return true;
                    }

                    habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), -amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);

                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.success"));
                    return true;
                }
            }

            // Reached when the tile has no slot machine of the three kinds.
            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.not_found"));
        } else {
            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_deposit.error"));
        }

        return true;
    }
}
