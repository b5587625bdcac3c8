/*
 * Lets the owner of a slot machine move currency out of its vault. The command looks at the tile
 * directly in front of the player and finds the first credits, diamonds or duckets machine there.
 * It pays the requested amount to the player, then subtracts it from the vault through the slot
 * manager. Each branch runs the same checks in the same order (ownership, spin in progress, vault
 * lookup, balance) and differs only in which currency is paid. While a spin in SlotMachine holds
 * the occupied flag, withdrawals are refused.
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
import eu.pridaza.slotmachines.Vault;
import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

public class WithdrawCommand extends Command {
    public WithdrawCommand(String permission, String[] keys) {
        super(permission, keys);
    }

    @Override
    public boolean handle(GameClient client, String[] params) throws Exception {
        Habbo habbo = client.getHabbo();

        if (habbo == null)
            return false;

        RoomUnit roomUnit = habbo.getRoomUnit();

        if (roomUnit == null)
            return false;

        Room room = roomUnit.getRoom();

        if (room == null)
            return false;

        // Zero means no amount was given; each branch then replaces it with the whole vault
        // balance, so the bare command empties the vault.
        int amount = 0;

        // Only exactly one argument after the command name is parsed; any other argument count
        // leaves amount at 0 and withdraws everything.
        if (params.length == 2) {
            try {
                amount = Integer.parseInt(params[1]);
            } catch (Exception e) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.error"));
                return true;
            }

            // Zero and negatives are rejected here, so amount is 0 only on the withdraw-all path;
            // the accepted range is 1 to 2,000,000,000.
            if (amount < 1 || amount > 2000000000) {
                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.error"));
                return true;
            }
        }

        // The target is the tile the player faces, taken from their current location and body
        // rotation, so they must stand beside the machine and look at it.
        RoomTile tile = room.getLayout().getTileInFront(client.getHabbo().getRoomUnit().getCurrentLocation(), client.getHabbo().getRoomUnit().getBodyRotation().getValue());

        // The first slot machine on the tile decides the outcome; other items there are skipped,
        // and a tile with no machine is told not_found.
        for (HabboItem item: room.getItemsAt(tile)) {
            if (item instanceof CreditsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_owner"));
                    return true;
                }

                if (((CreditsSlotMachine) item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.occupied"));
                    return true;
                }

                // A missing vault ends the command with false and no whisper to the player.
                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());

                if (vault == null)
                    return false;

                if (amount == 0)
                    amount = vault.getAmount();

                // Example: vault 300 and request 500 gives not_enough and nothing moves; with no
                // amount the request equals the balance and always passes, so a balance of 0 pays
                // 0 and still reports success.
                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_enough"));
                    return true;
                }

                // The player is paid first, then the vault receives the negated amount through
                // addToVault.
                habbo.giveCredits(amount);

                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);

                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.success"));

                return true;
            } else if (item instanceof DiamondsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_owner"));
                    return true;
                }

                if (((DiamondsSlotMachine) item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.occupied"));
                    return true;
                }

                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());

                if (vault == null)
                    return false;

                if (amount == 0)
                    amount = vault.getAmount();

                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_enough"));
                    return true;
                }

                // Diamonds are paid through the single-argument givePoints, the same call
                // DiamondsSlotMachine uses for stakes and payouts.
                habbo.givePoints(amount);

                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);

                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.success"));

                return true;
            } else if (item instanceof DucketsSlotMachine) {
                if (item.getUserId() != habbo.getHabboInfo().getId()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_owner"));
                    return true;
                }

                if (((DucketsSlotMachine) item).isOccupied()) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.occupied"));
                    return true;
                }

                Vault vault = SlotMachines.getSlotManager().getVault(item.getId());

                if (vault == null)
                    return false;

                if (amount == 0)
                    amount = vault.getAmount();

                if (vault.getAmount() < amount) {
                    habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_enough"));
                    return true;
                }

                // Duckets are paid in the currency type configured under slot.duckets.type, the
                // same type DucketsSlotMachine charges and pays during spins.
                habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), amount);

                SlotMachines.getSlotManager().addToVault(item.getId(), -amount);

                habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.success"));

                return true;
            }
        }

        // Reached when the faced tile holds none of the three machine kinds, including an empty
        // tile.
        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_withdraw.not_found"));
        return true;
    }
}
