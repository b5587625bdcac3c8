/*
 * Withdraws an amount from the vault of every slot machine the user owns in the current room and
 * pays it out in the matching currency. A validation pass over the floor items looks up each owned
 * vault and counts the machines. It aborts on an occupied machine, a missing vault or a vault
 * holding less than the amount. A second pass then credits the user and subtracts the amount from
 * each vault through the slot manager. Nothing is paid or subtracted until the validation pass
 * finishes.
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
import eu.pridaza.slotmachines.Vault;
import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

public class WithdrawAllCommand extends Command {
    public WithdrawAllCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient gameClient, String[] strings) throws Exception {
        Habbo habbo = gameClient.getHabbo();
        if (habbo == null) return false;

        RoomUnit roomUnit = habbo.getRoomUnit();
        if (roomUnit == null) return false;

        Room room = roomUnit.getRoom();
        if (room == null) return false;

        // -1 means no amount was given; it is then taken from the first owned vault
        int amount = -1;
        // Only exactly one argument is parsed; none, or more than one, leaves the amount at -1. An
        // argument that does not parse, or falls outside 1 to 2000000000, gets the error whisper.
        if (strings.length == 2) {
            try {
                amount = Integer.parseInt(strings[1]);
            } catch (Exception e) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.error"));
                return true;
            }

            if (amount < 1 || amount > 2000000000) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.error"));
                return true;
            }
        }

        int itemCount = 0;

        // The validation pass visits owned machines in floor-item order, and that order matters
        // when no amount was given.
        for (HabboItem item : room.getFloorItems()) {
            if (item instanceof CreditsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    continue;
                }

                if (((CreditsSlotMachine) item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.occupied"));
                    return true;
                }

                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());
                // A machine without a vault returns false mid-loop. This pass only reads, so no
                // currency or vault has changed yet.
                if (vault == null) {
                    return false;
                }

                // Only the first owned machine replaces -1, so its vault amount becomes the amount
                // for all later machines. Vaults of 50 then 80 give amount 50 and both pay 50,
                // while 80 then 50 fail with not_enough on the second. A first vault of 0 sets
                // amount 0.
                if (amount == -1) amount = vault.getAmount();

                // A vault must hold at least the amount. An equal amount passes and leaves that
                // vault at 0.
                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.not_enough"));
                    return true;
                }

                itemCount++;
            }

            if (item instanceof DiamondsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    continue;
                }

                if (((DiamondsSlotMachine)item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.occupied"));
                    return true;
                }

                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());
                if (vault == null) {
                    return false;
                }

                if (amount == -1) amount = vault.getAmount();

                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.not_enough"));
                    return true;
                }

                itemCount++;
            }

            if (item instanceof DucketsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    continue;
                }

                if (((DucketsSlotMachine)item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.occupied"));
                    return true;
                }

                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());
                if (vault == null) {
                    return false;
                }

                if (amount == -1) amount = vault.getAmount();

                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.not_enough"));
                    return true;
                }

                itemCount++;
            }
        }

        // Zero means the user owns no slot machine of the three kinds here.
        if (itemCount == 0) {
            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.not_found"));
            return true;
        }

        // The payout pass uses the same type and ownership filter as the validation pass. It
        // credits amount and subtracts it from each vault once per machine, so amount 50 over
        // three owned machines pays 150 in total.
        for (HabboItem item : room.getFloorItems()) {
            if (item instanceof CreditsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                habbo.giveCredits(amount);
                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);
            }

            if (item instanceof DiamondsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                // Diamonds are paid with the one-argument givePoints, while duckets use the
                // configured slot.duckets.type.
                habbo.givePoints(amount);
                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);
            }

            if (item instanceof DucketsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) continue;

                habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), amount);
                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);
            }
        }

        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdrawall.success"));

        return true;
    }
}
