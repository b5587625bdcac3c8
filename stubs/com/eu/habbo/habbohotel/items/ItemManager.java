// Stand-in for the emulator's item manager: builds a furni from the interaction registered under
// its base item's interaction name. Not part of the plugin.
package com.eu.habbo.habbohotel.items;

import com.eu.habbo.habbohotel.users.HabboItem;

import java.util.HashMap;
import java.util.Map;

public class ItemManager {
    private final Map<String, ItemInteraction> interactions = new HashMap<>();

    public void addItemInteraction(ItemInteraction interaction) {
        this.interactions.put(interaction.getName(), interaction);
    }

    public HabboItem createItem(int id, int userId, Item item, String extradata) throws ReflectiveOperationException {
        ItemInteraction interaction = this.interactions.get(item.getInteractionType());

        if (interaction == null) {
            throw new IllegalArgumentException("No interaction " + item.getInteractionType());
        }

        return interaction.getType().getConstructor(int.class, int.class, Item.class, String.class, int.class, int.class)
                .newInstance(id, userId, item, extradata, 0, 0);
    }
}
