// Stand-in for the emulator's base item, the furni's definition. Not part of the plugin.
package com.eu.habbo.habbohotel.items;

public class Item {
    private final String interactionType;

    public Item(String interactionType) {
        this.interactionType = interactionType;
    }

    public String getInteractionType() {
        return this.interactionType;
    }
}
