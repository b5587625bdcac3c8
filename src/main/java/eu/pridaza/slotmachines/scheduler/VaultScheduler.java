/*
 * Periodic job that asks the slot manager to checkCache, with its interval read from
 * slot.clear_cache.interval when constructed.
 */
package eu.pridaza.slotmachines.scheduler;

import com.eu.habbo.Emulator;
import com.eu.habbo.core.Scheduler;

import eu.pridaza.slotmachines.SlotMachines;

public class VaultScheduler extends Scheduler {
    public VaultScheduler() {
        super(Emulator.getConfig().getInt("slot.clear_cache.interval"));
        this.reloadConfig();
    }

    /**
     * Acts only when the job is disposed: it clears the flag and calls run immediately; the
     * constructor calls this too.
     */
    public void reloadConfig() {
        if (this.isDisposed()) {
            this.setDisposed(false);
            this.run();
        }
    }

    @Override
    public void run() {
        super.run();
        SlotMachines.getSlotManager().checkCache();
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void setDisposed(boolean disposed) {
        this.disposed = disposed;
    }
}
