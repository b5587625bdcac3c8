/*
 * Base interaction for slot machine furniture. A click from the tile in front checks the player's
 * stored bet against their balance, a configured maximum and the machine's vault. It then charges
 * the stake into the vault and schedules a delayed task that draws win or loss, pays the result
 * out of the vault and frees the player. Subclasses supply the currency through CACHE_KEY,
 * enoughCurrency, addCurrency and calculateResult, and CACHE_KEY also prefixes the config and text
 * keys here. The occupied flag blocks new spins and withdrawals until the task or a pickup clears
 * it.
 */
package eu.pridaza.slotmachines.slots;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.items.interactions.InteractionDefault;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.users.Habbo;

import eu.pridaza.slotmachines.SlotMachines;
import eu.pridaza.slotmachines.Vault;

import java.sql.ResultSet;
import java.sql.SQLException;

public abstract class SlotMachine extends InteractionDefault {
    /**
     * Set from the moment the stake is charged until the delayed task finishes; isOccupied exposes
     * it to WithdrawCommand.
     */
    private boolean occupied = false;
    /**
     * Key under which the player's chosen bet is read from their stats cache; when absent the bet
     * is 0.
     */
    public static String BET = "slot.bet";

    public SlotMachine(ResultSet set, Item baseItem) throws SQLException {
        super(set, baseItem);
    }

    public SlotMachine(int id, int userId, Item item, String extradata, int limitedStack, int limitedSells) {
        super(id, userId, item, extradata, limitedStack, limitedSells);
    }

    @Override
    public void onClick(GameClient client, Room room, Object[] objects) throws Exception {
        if (!this.occupied) {
            RoomTile location = room.getLayout().getTile(this.getX(), this.getY());

            // Only a player standing on the tile two rotation steps from the machine's own
            // rotation may play; clicks from anywhere else return silently.
            if (!room.getLayout().getTileInFront(location, this.getRotation() + 2).equals(client.getHabbo().getRoomUnit().getCurrentLocation())) {
                return;
            }

            final int bet = client.getHabbo().getHabboStats().cache.containsKey(BET) ? (int) client.getHabbo().getHabboStats().cache.get(BET) : 0;

            if (this.enoughCurrency(client.getHabbo(), bet)) {
                // Checked after the balance, so a player short of currency sees not.enough rather
                // than this message; a bet of 0 passes the balance check and is rejected here.
                if (bet <= 0 || bet > Emulator.getConfig().getInt(this.CACHE_KEY() + ".bet.maximum")) {
                    client.getHabbo().whisper(Emulator.getTexts().getValue(this.CACHE_KEY() + ".bet.maximum").replace("%max%", Emulator.getConfig().getInt(this.CACHE_KEY() + ".bet.maximum") + ""));
                    return;
                }

                int itemId = this.getId();

                Vault vault = SlotMachines.getSlotManager().getVault(itemId);

                if (vault == null)
                    return;

                // The vault must cover the bet before the stake is added, which lets it pay a
                // doubled win: vault 50 and bet 50 gives 100 after the stake and 0 after a win.
                if (vault.getAmount() < bet) {
                    client.getHabbo().whisper(Emulator.getTexts().getValue("slot.vault.not_enough").replace("%amount%", vault.getAmount() + ""));
                    return;
                }

                // Set before the task is scheduled, so a second click during the delay fails the
                // outer occupied check.
                this.occupied = true;

                this.setExtradata("1");
                this.addCurrency(client.getHabbo(), -bet);
                SlotMachines.getSlotManager().addToVault(itemId, bet);

                // The player is frozen and turned toward the machine until the task re-enables
                // walking.
                client.getHabbo().getRoomUnit().setCanWalk(false);
                client.getHabbo().getRoomUnit().lookAtPoint(location);

                room.updateHabbo(client.getHabbo());
                room.updateItem(this);

                final SlotMachine slotMachine = this;

                client.getHabbo().talk(Emulator.getTexts().getValue(this.CACHE_KEY() + ".spin").replace("%amount%", bet + "").replace("%username%", client.getHabbo().getHabboInfo().getUsername()));

                Emulator.getThreading().run(new Runnable() {
                    @Override
                    public void run() {
                    if (client.getHabbo() != null) {
                        int state = 1;

                        // nextInt(100) + 1 spans 1 to 100, so slot.win.chance acts as a
                        // percentage: with 30, draws 1 to 30 give state 2.
                        if (Emulator.getRandom().nextInt(100) + 1 <= Emulator.getConfig().getInt("slot.win.chance")) {
                            state = 2;
                        }

                        slotMachine.setExtradata(state + "");
                        room.updateItem(slotMachine);

                        int result = calculateResult(state, bet);

                        // The payout leaves the vault before the player is paid; a loss subtracts
                        // 0.
                        SlotMachines.getSlotManager().addToVault(itemId, -result);

                        addCurrency(client.getHabbo(), result);

                        client.getHabbo().getRoomUnit().setCanWalk(true);

                        slotMachine.occupied = false;

                        // The result counts as won only when it exceeds the stake, so a payout of
                        // 0 reads as lost.
                        client.getHabbo().talk(Emulator.getTexts().getValue(CACHE_KEY() + ".spin.result." + (result > bet ? "won" : "lost")).replace("%reward%", result + "").replace("%amount%", bet + "").replace("%username%", client.getHabbo().getHabboInfo().getUsername()), RoomChatMessageBubbles.ALERT);
                    }
                    }
                }, Emulator.getConfig().getInt(this.CACHE_KEY() + ".spintime"));
            } else {
                client.getHabbo().whisper(Emulator.getTexts().getValue(this.CACHE_KEY() + ".not.enough").replace("%amount%", bet + ""));
            }
        }
    }

    public abstract String CACHE_KEY();

    public abstract boolean enoughCurrency(Habbo habbo, int bet);

    public abstract void addCurrency(Habbo habbo, int bet);

    public abstract int calculateResult(int state, int bet);

    @Override
    public void onPickUp(Room room) {
        // Clears the flag so a machine picked up mid-spin is not left locked.
        this.occupied = false;
    }

    public boolean isOccupied() {
        return occupied;
    }
}
