/*
 * Shows that a vault balance is served from a cache that a scheduler empties. With a clear
 * interval of 1 and a "when" of 1, the balance first keeps showing the cached 10 after the row is
 * set to 99. Once the cache is cleared, it shows the 99 read back from the table.
 */
package eu.pridaza.slotmachines.scheduler;

import eu.pridaza.slotmachines.HostTest;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class VaultSchedulerTest extends HostTest {
    @Test
    void idleVaultIsDroppedFromTheCacheAndReadAgainFromTheTable() throws Exception {
        this.settings.setProperty("slot.clear_cache.interval", "1");
        this.settings.setProperty("slot.clear_cache.when", "1");
        this.start();

        this.run("alice stand credits_slotmachine", "alice :deposit 10");
        assertEquals("The balance of this slotmachine is 10", this.said("alice :balance"));
        this.sql("UPDATE `slot_vaults` SET `amount` = ? WHERE `item_id` = ?", 99, 1);
        assertEquals("The balance of this slotmachine is 10", this.said("alice :balance"));

        // Polls every 200 until 99 is shown or 10000 ms pass. If 99 never appears, the final
        // assert fails.
        long deadline = System.currentTimeMillis() + 10000;
        while (!"The balance of this slotmachine is 99".equals(this.said("alice :balance")) && System.currentTimeMillis() < deadline) {
            Thread.sleep(200);
        }
        assertEquals("The balance of this slotmachine is 99", this.said("alice :balance"));
    }
}
