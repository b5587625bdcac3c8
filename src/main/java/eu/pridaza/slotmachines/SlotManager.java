/*
 * Caches Vault objects by item id in front of the slot_vaults table. getVault returns a cached
 * vault, or else loads the row, inserting a zero-amount row if there is none. addToVault upserts
 * the stored amount and adjusts the in-memory amount only for a cached vault. checkCache evicts
 * vaults idle longer than the configured age. The cache is a plain HashMap with no locking.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SlotManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(SlotManager.class);

    private HashMap<Integer, Vault> vaults = new HashMap<>();

    public void dispose() {
        this.vaults.clear();
    }

    /**
     * Caches and returns the stored vault. If no row exists, it inserts one with amount 0 and
     * returns a new Vault that is not cached, so the next getVault queries again and caches the
     * row then. Returns null on any SQL error.
     */
    private Vault loadVault(int itemId) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {

            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM `slot_vaults` WHERE `item_id` = ? LIMIT 1")) {

                statement.setInt(1, itemId);

                try (ResultSet set = statement.executeQuery()) {
                    if(set.next()) {
                        Vault vault = new Vault(set);
                        this.vaults.put(set.getInt("item_id"), vault);
                        return vault;
                    }
                }
            }

            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `slot_vaults` (`item_id`, `amount`) VALUES (?, ?)")) {
                statement.setInt(1, itemId);
                statement.setInt(2, 0);
                statement.execute();

                return new Vault(itemId, 0);
            }

        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }

        return null;
    }

    public Vault getVault(int itemId) {
        if(!this.vaults.containsKey(itemId)) {
            return this.loadVault(itemId);
        }

        return this.vaults.get(itemId);
    }

    public void addToVault(int itemId, int amount) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            // Creates a missing row with the given amount or adds the amount to an existing row.
            // For example, a stored 50 with amount 20 becomes 70.
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO `slot_vaults` (`item_id`, `amount`) VALUES (?, ?) ON DUPLICATE KEY UPDATE `amount` = `amount` + ?")) {
                statement.setInt(1, itemId);
                statement.setInt(2, amount);
                statement.setInt(3, amount);
                statement.execute();

                // An uncached vault is left alone; it reads the updated amount when it is next
                // loaded.
                if (this.vaults.containsKey(itemId)) {
                    this.vaults.get(itemId).addAmount(amount);
                }
            }
        } catch (SQLException e) {
            LOGGER.error("Caught SQL exception", e);
        }
    }

    public void checkCache() {
        // Removes vaults whose last change is older than slot.clear_cache.when seconds. With 1500,
        // a vault stamped at t=1000 is removed once the current time passes 2500.
        this.vaults.values().removeIf(vault ->
                vault.getLastBet() + Emulator.getConfig().getInt("slot.clear_cache.when") < Emulator.getIntUnixTimestamp());
    }
}
