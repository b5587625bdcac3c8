// Example host: does the emulator's part so that a person can start the plugin through the
// emulator stand-in and use every job. Not part of the plugin.
package example;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.CommandHandler;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.Room;
import com.eu.habbo.habbohotel.rooms.RoomLayout;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboInfo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.plugin.HabboPlugin;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadItemsManagerEvent;
import com.eu.habbo.plugin.events.emulator.EmulatorLoadedEvent;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExampleHost {
    public static final String[] INTERACTIONS = {"credits_slotmachine", "diamonds_slotmachine", "duckets_slotmachine"};

    public final Room room = new Room(new RoomLayout(8, 8));
    public final Map<String, GameClient> players = new LinkedHashMap<>();
    public final Map<String, HabboItem> machines = new LinkedHashMap<>();
    private final HabboPlugin plugin;

    /**
     * Starts the emulator and the plugin as an emulator starting up does, then lays one room with
     * one machine of each interaction, owned by alice (id 1), and a second player, bob (id 2).
     */
    public ExampleHost(Properties settings, Properties texts) throws Exception {
        Emulator.start(settings, texts);

        try (InputStream descriptor = ExampleHost.class.getResourceAsStream("/plugin.json")) {
            // The plugin class comes from the main entry of plugin.json on the classpath, while
            // the emulator reads that entry from the plugin.json inside each jar in its plugins
            // folder.
            Matcher main = Pattern.compile("\"main\"\\s*:\\s*\"([^\"]+)\"").matcher(new String(descriptor.readAllBytes(), StandardCharsets.UTF_8));
            main.find();
            this.plugin = (HabboPlugin) Class.forName(main.group(1)).getConstructor().newInstance();
        }
        this.plugin.onEnable();

        Emulator.getPluginManager().fireEvent(new EmulatorLoadItemsManagerEvent());
        Emulator.isReady = true;
        Emulator.getPluginManager().fireEvent(new EmulatorLoadedEvent());

        for (int i = 0; i < INTERACTIONS.length; i++) {
            HabboItem machine = Emulator.getGameEnvironment().getItemManager().createItem(i + 1, 1, new Item(INTERACTIONS[i]), "0");
            machine.place(2 * i + 1, 1, 2);
            this.room.addHabboItem(machine);
            this.machines.put(INTERACTIONS[i], machine);
        }

        this.addPlayer(1, "alice");
        this.addPlayer(2, "bob");
    }

    private void addPlayer(int id, String username) {
        Habbo habbo = new Habbo(id, username);
        habbo.giveCredits(1000);
        habbo.givePoints(100);
        habbo.givePoints(Emulator.getConfig().getInt("slot.duckets.type"), 500);
        habbo.getHabboInfo().setCurrentRoom(this.room);
        habbo.getRoomUnit().setRoom(this.room);
        habbo.getRoomUnit().setLocation(this.room.getLayout().getTile(4, 6));
        this.players.put(username, new GameClient(habbo));
    }

    /**
     * Runs one line "<player> <action>": a chat line such as ":bet 50", "stand <interaction>",
     * "click" or "pickup".
     */
    public void handle(String line) throws Exception {
        String[] words = line.trim().split(" ", 2);
        GameClient client = this.players.get(words[0]);

        if (client == null || words.length < 2) {
            System.out.println("Type <player> <action>; the players are " + this.players.keySet());
            return;
        }

        RoomUnit roomUnit = client.getHabbo().getRoomUnit();
        RoomTile front = this.room.getLayout().getTileInFront(roomUnit.getCurrentLocation(), roomUnit.getBodyRotation().getValue());
        HabboItem faced = this.room.getItemsAt(front).stream().findFirst().orElse(null);

        if (words[1].startsWith(":")) {
            if (!CommandHandler.handleCommand(client, words[1])) {
                client.getHabbo().talk(words[1]);
            }
        } else if (words[1].startsWith("stand ") && this.machines.containsKey(words[1].substring(6))) {
            HabboItem machine = this.machines.get(words[1].substring(6));
            RoomTile tile = this.room.getLayout().getTile(machine.getX(), machine.getY());
            roomUnit.setLocation(this.room.getLayout().getTileInFront(tile, machine.getRotation() + 2));
            roomUnit.lookAtPoint(tile);
        } else if (words[1].equals("click") && faced != null) {
            faced.onClick(client, this.room, new Object[0]);
        } else if (words[1].equals("pickup") && faced != null) {
            // The machine is picked up and placed back on its spot.
            faced.onPickUp(this.room);
        } else {
            System.out.println("Actions: :<command>, stand <" + String.join("|", INTERACTIONS) + ">, click, pickup (click and pickup need a faced machine)");
        }
    }

    /**
     * Waits for pending spins, then stops the plugin.
     */
    public void stop() throws Exception {
        Emulator.stop();
        this.plugin.onDisable();
    }

    public String balances() {
        StringBuilder balances = new StringBuilder();

        for (GameClient client : this.players.values()) {
            HabboInfo info = client.getHabbo().getHabboInfo();
            balances.append(String.format("[%s: %d credits, %d diamonds, %d duckets%s] ", info.getUsername(), info.getCredits(),
                    info.getCurrencyAmount(Emulator.getConfig().getInt("seasonal.primary.type")),
                    info.getCurrencyAmount(Emulator.getConfig().getInt("slot.duckets.type")),
                    client.getHabbo().getRoomUnit().canWalk() ? "" : ", frozen"));
        }

        return balances.toString().trim();
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost(System.getProperties(), new Properties());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        System.out.println(host.balances());

        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                host.handle(line);
                System.out.println(host.balances());
            }
        }

        host.stop();
        System.out.println(host.balances());
    }
}
