/*
 * Sets up the slot-machine plugin. On enable it registers itself for emulator events. If the
 * emulator is already ready, it runs setup at once; otherwise setup waits for the emulator-loaded
 * event. Setup registers default config values and message texts, adds one permission column per
 * command, reloads permissions if any column was added, registers six chat commands, and creates
 * the shared SlotManager and a VaultScheduler. A separate handler for the item-manager load event
 * maps three interaction names to the slot machine classes.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.items.ItemInteraction;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.plugin.EventHandler;
import com.eu.habbo.plugin.EventListener;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadItemsManagerEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import eu.pridaza.slotmachines.commands.BalanceCommand;
import eu.pridaza.slotmachines.commands.BetCommand;
import eu.pridaza.slotmachines.commands.DepositAllCommand;
import eu.pridaza.slotmachines.commands.DepositCommand;
import eu.pridaza.slotmachines.commands.WithdrawAllCommand;
import eu.pridaza.slotmachines.commands.WithdrawCommand;
import eu.pridaza.slotmachines.scheduler.VaultScheduler;
import eu.pridaza.slotmachines.slots.CreditsSlotMachine;
import eu.pridaza.slotmachines.slots.DiamondsSlotMachine;
import eu.pridaza.slotmachines.slots.DucketsSlotMachine;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SlotMachines extends HabboPlugin implements EventListener {

    /**
     * Set in onEnable. The static handler onEmulatorLoaded reaches the instance method
     * checkDatabase through it, so that handler depends on onEnable having run first.
     */
    public static SlotMachines INSTANCE = null;

    /**
     * Replaced with a new manager each time checkDatabase runs. Other code reads it through
     * getSlotManager.
     */
    public static SlotManager slotManager;

    @Override
    public void onEnable() {
        INSTANCE = this;
        // Subscribes this class's @EventHandler methods, both the loaded event and the
        // item-manager load event, to the emulator's events.
        Emulator.getPluginManager().registerEvents(this, this);

        // Setup runs here only if the emulator has already finished loading. Otherwise
        // onEmulatorLoaded runs it.
        if (Emulator.isReady) {
            this.checkDatabase();
        }

        Emulator.getLogging().logStart("[SlotMachines] Started SlotMachines Plugin!");
    }

    @Override
    public void onDisable() {
        Emulator.getLogging().logShutdownLine("[SlotMachines] Stopped SlotMachines Plugin!");
    }

    @EventHandler
    public static void onEmulatorLoaded(EmulatorLoadedEvent event) {
        // Runs the full setup once the emulator reports it has loaded.
        INSTANCE.checkDatabase();
    }

    @Override
    public boolean hasPermission(Habbo habbo, String s) {
        // Answers false for every user and every permission key passed to the plugin.
        return false;
    }

    /**
     * Performs all setup. The register calls supply default values for config and text keys. The
     * command keys texts are read back further down, so they must be registered before the
     * commands are built.
     */
    private void checkDatabase() {
        // Accumulates across the registerPermission calls: it becomes true once any column is
        // added and stays true even if later additions fail.
        boolean needsRestart = false;

        // Default maximum bet and spin time for each of the three currencies.
        Emulator.getConfig().register("slot.credits.bet.maximum", "100000");
        Emulator.getConfig().register("slot.credits.spintime", "1500");
        Emulator.getConfig().register("slot.duckets.bet.maximum", "500");
        Emulator.getConfig().register("slot.duckets.spintime", "1500");
        Emulator.getConfig().register("slot.diamonds.bet.maximum", "10");
        Emulator.getConfig().register("slot.diamonds.spintime", "1500");

        // Placeholders such as %max%, %username%, %reward% and %amount% stay in the stored text,
        // so whoever sends the message fills them in.
        Emulator.getTexts().register("slot.credits.bet.maximum", "* Uh Oh! Maximum credit bet is %max% credits! *");
        Emulator.getTexts().register("slot.credits.spin.result.won", "* Ding! ding! ding! %username% won %reward% credits! *");
        Emulator.getTexts().register("slot.credits.spin.result.lost", "* Uh Oh! %username% lost %amount% credits :( *");
        Emulator.getTexts().register("slot.credits.spin", "* Pulls the lever and hopes for the best *");
        Emulator.getTexts().register("slot.credits.not.enough", "Uh Oh. Doesnt seem like you have enough credits to bet %amount%.");

        Emulator.getTexts().register("slot.duckets.bet.maximum", "* Uh Oh! Maximum ducket bet is %max% duckets! *");
        Emulator.getTexts().register("slot.duckets.spin.result.won", "* Ding! ding! ding! %username% won %reward% duckets! *");
        Emulator.getTexts().register("slot.duckets.spin.result.lost", "* Uh Oh! %username% lost %amount% duckets :( *");
        Emulator.getTexts().register("slot.duckets.spin", "* Pulls the lever and hopes for the best *");
        Emulator.getTexts().register("slot.duckets.not.enough", "Uh Oh. Doesnt seem like you have enough duckets to bet %amount%.");

        Emulator.getTexts().register("slot.diamonds.bet.maximum", "* Uh Oh! Maximum diamond bet is %max% diamonds! *");
        Emulator.getTexts().register("slot.diamonds.spin.result.won", "* Ding! ding! ding! %username% won %reward% diamonds! *");
        Emulator.getTexts().register("slot.diamonds.spin.result.lost", "* Uh Oh! %username% lost %amount% diamonds :( *");
        Emulator.getTexts().register("slot.diamonds.spin", "* Pulls the lever and hopes for the best *");
        Emulator.getTexts().register("slot.diamonds.not.enough", "Uh Oh. Doesnt seem like you have enough diamonds to bet %amount%.");

        Emulator.getTexts().register("slot.vault.not_enough", "It seems like the vault for this slot only has %amount% left!");

        Emulator.getTexts().register("slot.bet.invalid", "Invalid bet (max bet: %max%)");
        Emulator.getTexts().register("slot.bet.set", "You set the bet amount to %amount%.");
        Emulator.getTexts().register("slot.not.found", "Please stand in front of a slot machine to set your bet");

        // Each command has a description text and a keys text. The keys text supplies the chat
        // keywords that trigger the command.
        Emulator.getTexts().register("commands.description.cmd_bet", ":bet <amount>");
        Emulator.getTexts().register("slot.cmd_bet.keys", "bet");

        Emulator.getTexts().register("commands.description.cmd_deposit", ":deposit <amount>");
        Emulator.getTexts().register("slot.cmd_deposit.keys", "deposit");
        Emulator.getTexts().register("slot.cmd_deposit.not_enough", "You don't have enough to deposit");
        Emulator.getTexts().register("slot.cmd_deposit.success", "Successfully deposited");
        Emulator.getTexts().register("slot.cmd_deposit.error", "Please fill in a correct amount");
        Emulator.getTexts().register("slot.cmd_deposit.not_found", "Please stand in front of a slot machine to deposit funds");
        Emulator.getTexts().register("slot.cmd_deposit.occupied", "The slot machine you're trying to deposit to is occupied");
        Emulator.getTexts().register("slot.cmd_deposit.not_owner", "The slot machine you're trying to deposit to is not yours");

        Emulator.getTexts().register("commands.description.cmd_withdraw", ":withdraw <amount>");
        Emulator.getTexts().register("slot.cmd_withdraw.keys", "withdraw");
        Emulator.getTexts().register("slot.cmd_withdraw.not_enough", "The vault doesn't have enough funds to withdraw");
        Emulator.getTexts().register("slot.cmd_withdraw.success", "Successfully withdrawn");
        Emulator.getTexts().register("slot.cmd_withdraw.error", "Please fill in a correct amount");
        Emulator.getTexts().register("slot.cmd_withdraw.not_found", "Please stand in front of a slot machine to withdraw funds");
        Emulator.getTexts().register("slot.cmd_withdraw.occupied", "The slot machine you're trying to withdraw from is occupied");
        Emulator.getTexts().register("slot.cmd_withdraw.not_owner", "The slot machine you're trying to withdraw from is not yours");

        Emulator.getTexts().register("commands.description.cmd_depositall", ":depositall <amount>");
        Emulator.getTexts().register("slot.cmd_depositall.keys", "depositall");
        Emulator.getTexts().register("slot.cmd_depositall.not_enough", "You don't have enough to deposit");
        Emulator.getTexts().register("slot.cmd_depositall.success", "Successfully deposited");
        Emulator.getTexts().register("slot.cmd_depositall.error", "Please fill in a correct amount");
        Emulator.getTexts().register("slot.cmd_depositall.not_found", "There are no slot machines in this room to deposit to");
        Emulator.getTexts().register("slot.cmd_depositall.occupied", "The slot machine you're trying to deposit to is occupied");

        Emulator.getTexts().register("commands.description.cmd_withdrawall", ":withdrawall <amount>");
        Emulator.getTexts().register("slot.cmd_withdrawall.keys", "withdrawall");
        Emulator.getTexts().register("slot.cmd_withdrawall.not_enough", "Some vaults don't have enough funds to withdraw");
        Emulator.getTexts().register("slot.cmd_withdrawall.success", "Successfully withdrawn");
        Emulator.getTexts().register("slot.cmd_withdrawall.error", "Please fill in a correct amount");
        Emulator.getTexts().register("slot.cmd_withdrawall.not_found", "There are no slot machines in this room to withdraw from");
        Emulator.getTexts().register("slot.cmd_withdrawall.occupied", "The slot machine you're trying to withdraw from is occupied");

        Emulator.getTexts().register("commands.description.cmd_balance", ":balance");
        Emulator.getTexts().register("slot.cmd_balance.keys", "balance");
        Emulator.getTexts().register("slot.cmd_balance.success", "The balance of this slotmachine is %balance%");
        Emulator.getTexts().register("slot.cmd_balance.not_found", "Please stand in front of a slotmachine to read the balance");

        // Shared game defaults: the win chance and the cap for the bet command.
        Emulator.getConfig().register("slot.win.chance", "45");
        Emulator.getConfig().register("slot.cmd_bet.max", "100");

        // The 'when' value is an idle age in seconds, because checkCache compares it with
        // Unix-second timestamps.
        Emulator.getConfig().register("slot.clear_cache.interval", "1800");
        Emulator.getConfig().register("slot.clear_cache.when", "1500");

        Emulator.getConfig().register("slot.duckets.type", "0");

        // Bet allows the values '0' and '1' with default '1'. Every other command allows '0' to
        // '2' with default '2'.
        needsRestart = registerPermission("cmd_bet", "'0', '1'", "1", needsRestart);
        needsRestart = registerPermission("cmd_deposit", "'0', '1', '2'", "2", needsRestart);
        needsRestart = registerPermission("cmd_withdraw", "'0', '1', '2'", "2", needsRestart);
        needsRestart = registerPermission("cmd_depositall", "'0', '1', '2'", "2", needsRestart);
        needsRestart = registerPermission("cmd_withdrawall", "'0', '1', '2'", "2", needsRestart);
        needsRestart = registerPermission("cmd_balance", "'0', '1', '2'", "2", needsRestart);

        // Reloads permissions so that newly added columns take effect. The reload is skipped when
        // every column already existed.
        if (needsRestart) {
            Emulator.getGameEnvironment().getPermissionsManager().reload();
        }

        // Keys are split on semicolons, so a keys text changed to "bet;b" registers both "bet" and
        // "b" for the bet command.
        CommandHandler.addCommand(new BetCommand("cmd_bet", Emulator.getTexts().getValue("slot.cmd_bet.keys").split(";")));
        CommandHandler.addCommand(new DepositCommand("cmd_deposit", Emulator.getTexts().getValue("slot.cmd_deposit.keys").split(";")));
        CommandHandler.addCommand(new WithdrawCommand("cmd_withdraw", Emulator.getTexts().getValue("slot.cmd_withdraw.keys").split(";")));
        CommandHandler.addCommand(new DepositAllCommand("cmd_depositall", Emulator.getTexts().getValue("slot.cmd_depositall.keys").split(";")));
        CommandHandler.addCommand(new WithdrawAllCommand("cmd_withdrawall", Emulator.getTexts().getValue("slot.cmd_withdrawall.keys").split(";")));
        CommandHandler.addCommand(new BalanceCommand("cmd_balance", Emulator.getTexts().getValue("slot.cmd_balance.keys").split(";")));

        // A fresh manager drops any vaults cached by an earlier setup run. The scheduler is
        // created without keeping a reference to it.
        slotManager = new SlotManager();
        new VaultScheduler();
    }

    /**
     * Tries to add an ENUM column named after the command to the permissions table. It returns
     * true if the ALTER succeeds, and otherwise returns the incoming value unchanged. For example,
     * name cmd_bet with options '0', '1' and default "1" builds ADD cmd_bet ENUM('0','1') NOT NULL
     * DEFAULT '1'.
     */
    private boolean registerPermission(String name, String options, String defaultValue, boolean success) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();

             PreparedStatement statement = connection.prepareStatement(
                     "ALTER TABLE  `permissions` ADD  `" + name + "` ENUM(  " + options + " ) NOT NULL DEFAULT  '" + defaultValue + "'")) {

            statement.execute();

            // Reached only when the column was actually added.
            success = true;
        } catch (SQLException e) {
            // The column most likely exists already
        }

        // Any SQLException, not just an existing column, leaves the flag as it was passed in.
        return success;
    }

    @EventHandler
    public static void onItemManagerLoad(EmulatorLoadItemsManagerEvent event) {
        // Registers the three interaction names with their classes. This runs on the item-manager
        // load event and does not depend on checkDatabase.
        Emulator.getGameEnvironment().getItemManager().addItemInteraction(new ItemInteraction("credits_slotmachine", CreditsSlotMachine.class));
        Emulator.getGameEnvironment().getItemManager().addItemInteraction(new ItemInteraction("diamonds_slotmachine", DiamondsSlotMachine.class));
        Emulator.getGameEnvironment().getItemManager().addItemInteraction(new ItemInteraction("duckets_slotmachine", DucketsSlotMachine.class));
    }

    /**
     * Returns null until checkDatabase has run.
     */
    public static SlotManager getSlotManager() {
        return slotManager;
    }

    /**
     * Only prints a notice; the class does its work when loaded as a plugin.
     */
    public static void main(String[] args) {
        System.out.println("Don't run this seperately");
    }
}
