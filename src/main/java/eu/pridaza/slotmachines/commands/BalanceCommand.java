/*
 * Whispers the vault amount of the slot machine on the tile the user faces. The tile comes from
 * the user's current location and body rotation. The first credits, diamonds or duckets machine on
 * that tile decides the result, and its vault is read through the slot manager by item id.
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

public class BalanceCommand extends Command {
    public BalanceCommand(String permission, String[] keys) {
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

        // The tile in front depends on body rotation, so the user must face the machine, not
        // merely stand beside it.
        RoomTile roomTile = room.getLayout().getTileInFront(gameClient.getHabbo().getRoomUnit().getCurrentLocation(), gameClient.getHabbo().getRoomUnit().getBodyRotation().getValue());
        for (HabboItem item : room.getItemsAt(roomTile)) {
            // Ownership is not checked here, so any user facing a machine sees its balance. Other
            // item types on the tile are skipped.
            if (!(item instanceof CreditsSlotMachine || item instanceof DiamondsSlotMachine || item instanceof DucketsSlotMachine)) continue;

            Vault vault = SlotMachines.getSlotManager().getVault(item.getId());
            // A machine without a registered vault ends the command with false and no whisper.
            if (vault == null) {
                return false;
            }

            habbo.whisper(Emulator.getTexts().getValue("slot.cmd_balance.success").replace("%balance%", vault.getAmount() + ""));

            return true;
        }

        // Reached when the tile holds no slot machine of the three kinds, including an empty tile.
        habbo.whisper(Emulator.getTexts().getValue("slot.cmd_balance.not_found"));

        return true;
    }
}
