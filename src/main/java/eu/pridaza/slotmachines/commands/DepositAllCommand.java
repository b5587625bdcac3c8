/*
 * Deposits the same amount into every slot machine the user owns in the current room, across
 * credits, diamonds and duckets machines. A first pass over the floor items sums what each
 * currency needs, and it aborts on any occupied owned machine. The totals are then checked against
 * the user's balances. Only after all checks pass does a second pass take the currency and add to
 * each vault through the slot manager. No balance or vault changes before that second pass.
 */
package eu.pridaza.slotmachines.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;

import eu.pridaza.slotmachines.SlotMachines;
import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DepositAllCommand extends Command {
    private final static Logger LOGGER = LoggerFactory.getLogger(DepositAllCommand.class);

    public DepositAllCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        if (habbo == null) return false;

        // Exactly one argument is expected; no argument or extra words get the error whisper.
        if (strings.length == 2) {
            RoomUnit roomUnit = habbo.getRoomUnit();
            if (roomUnit == null) return false;

            Room room = roomUnit.getRoom();
            if (room == null) return false;

            int amount = 0;

            try {
                amount = Integer.parseInt(strings[1]);
            } catch (Exception e) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.error"));
                return true;
            }

            // Per-machine amounts are limited to 1 through 2000000000. The totals below are longs,
            // so summing several machines cannot overflow.
            if (amount < 1 || amount > 2000000000) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.error"));
                return true;
            }

            // Each total grows by amount once per owned machine of that kind. For example, amount
            // 100 with three owned credits machines gives creditCount 300, which must not exceed
            // the user's credits.
            long creditCount = 0;
            long diamondCount = 0;
            long ducketCount = 0;

            for (HabboItem item : room.getFloorItems()) {
                if (item instanceof CreditsSlotMachine) {
                    // Machines owned by others are skipped without any message.
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    // A single occupied owned machine aborts the whole command before anything is
                    // taken.
                    if (((CreditsSlotMachine)item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.occupied"));
                        return true;
                    }

                    creditCount += amount;
                }
                if (item instanceof DiamondsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    if (((DiamondsSlotMachine)item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.occupied"));
                        return true;
                    }

                    diamondCount += amount;
                }
                if (item instanceof DucketsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    if (((DucketsSlotMachine)item).isOccupied()) {
                        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.occupied"));
                        return true;
                    }

                    ducketCount += amount;
                }
            }

            // All zero means the user owns no slot machine of the three kinds in this room.
            if (creditCount == 0 && diamondCount == 0 && ducketCount == 0) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.not_found"));
                return true;
            }

            // Each currency is checked against its own total, so enough credits cannot cover
            // missing duckets.
            if (creditCount > habbo.getHabboInfo().getCredits()) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.not_enough"));
                return true;
            }

            // Diamonds are compared with the currency type from seasonal.primary.type, and duckets
            // with slot.duckets.type.
            if (diamondCount > habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("seasonal.primary.type"))) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.not_enough"));
                return true;
            }

            if (ducketCount > habbo.getHabboInfo().getCurrencyAmount(Emulator.getConfig().getInt("slot.duckets.type"))) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.not_enough"));
                return true;
            }

            // The second pass applies the same type and ownership filter as the first. It makes
            // one deduction and one vault addition per matching machine.
            for (HabboItem item : room.getFloorItems()) {
                if (item instanceof CreditsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    habbo.giveCredits(-amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);
                }

                if (item instanceof DiamondsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    // Diamonds are deducted with the single-argument givePoints call, while
                    // duckets pass the configured slot.duckets.type.
                    habbo.givePoints(-amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);
                }

                if (item instanceof DucketsSlotMachine) {
                    if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                    habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), -amount);
                    SlotMachines.getSlotManager().addToVault(item.getId(), amount);
                }
            }

            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.success"));
        } else {
            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_depositall.error"));
        }

        return true;
    }
}
