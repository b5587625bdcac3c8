// Stand-in for the emulator's game environment. Not part of the plugin.
package com.eu.habbo.habbohotel;

import com.eu.habbo.habbohotel.items.ItemManager;
import com.eu.habbo.habbohotel.permissions.PermissionsManager;

public class GameEnvironment {
    private final PermissionsManager permissionsManager = new PermissionsManager();
    private final ItemManager itemManager = new ItemManager();

    public PermissionsManager getPermissionsManager() {
        return this.permissionsManager;
    }

    public ItemManager getItemManager() {
        return this.itemManager;
    }
}
