/*
 * Runs tests against a real database and an ExampleHost. Before each test, the two tables are
 * dropped and rebuilt from their SQL files. A test fills settings and texts, calls start() to
 * build the host, then feeds lines through run() or said(). sql() and vault() reach the same
 * tables directly through their own Database, built from the system properties. This works even
 * before any host exists.
 */
package eu.pridaza.slotmachines;

import com.eu.habbo.Emulator;
import com.eu.habbo.core.ConfigurationManager;
import com.eu.habbo.database.Database;
import com.eu.habbo.habbohotel.users.Habbo;

import example.ExampleHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Properties;

/**
 * Lays the tables anew before each test and runs the plugin in the example host, as a person does.
 */
public abstract class HostTest {
    /**
     * Handed to the host only in start(), so tests fill both before calling it.
     */
    protected final Properties settings = new Properties();
    protected final Properties texts = new Properties();
    /**
     * Null until start() is called.
     */
    protected ExampleHost host;

    @BeforeEach
    void layTables() throws Exception {
        // Dropping both tables gives each test empty vaults and freshly rebuilt permission
        // columns.
        this.sql("DROP TABLE IF EXISTS `slot_vaults`, `permissions`");

        for (String file : new String[]{"src/main/resources/slot_vaults.sql", "stubs/permissions.sql"}) {
            // Splits on every semicolon, so no statement in these files may contain one inside it.
            // Blank pieces, such as the text after the last semicolon, are skipped.
            for (String statement : Files.readString(Path.of(file)).split(";")) {
                if (!statement.isBlank()) {
                    this.sql(statement);
                }
            }
        }
    }

    @AfterEach
    void stop() throws Exception {
        // Skipped when the test already stopped the host, since Emulator.stop clears isReady.
        if (Emulator.isReady) {
            this.host.stop();
        }
    }

    protected void start() throws Exception {
        this.host = new ExampleHost(this.settings, this.texts);
    }

    /**
     * Runs the lines in the host; each is "<player> <action>".
     */
    protected void run(String... lines) throws Exception {
        for (String line : lines) {
            this.host.handle(line);
        }
    }

    protected Habbo habbo(String username) {
        return this.host.players.get(username).getHabbo();
    }

    protected List<String> chat(String username) {
        return this.habbo(username).chat;
    }

    /**
     * Runs the line and returns what its player said last, or null when the player said nothing.
     */
    protected String said(String line) throws Exception {
        // The first word of the line names the player. The size of that player's chat list is
        // taken before the line is handled, so only lines added by this command count. If the
        // command adds several lines, the last one is returned.
        List<String> chat = this.chat(line.split(" ")[0]);
        int before = chat.size();
        this.host.handle(line);
        return chat.size() == before ? null : chat.get(chat.size() - 1);
    }

    protected void sql(String sql, Object... values) throws SQLException {
        try (Connection connection = this.dataSource().getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
            // JDBC parameters count from 1, so values[0] fills the first placeholder.
            for (int i = 0; i < values.length; i++) {
                statement.setObject(i + 1, values[i]);
            }
            statement.execute();
        }
    }

    /**
     * The vault's amount in `slot_vaults`, or null without a row.
     */
    protected Integer vault(int itemId) throws SQLException {
        try (Connection connection = this.dataSource().getConnection();
             PreparedStatement statement = connection.prepareStatement("SELECT `amount` FROM `slot_vaults` WHERE `item_id` = ?")) {
            statement.setInt(1, itemId);
            ResultSet set = statement.executeQuery();
            return set.next() ? set.getInt(1) : null;
        }
    }

    private javax.sql.DataSource dataSource() {
        // A new Database is built from the JVM system properties on each call. This means the db.*
        // settings can be given with -D, and the defaults apply otherwise. It needs no running
        // host.
        return new Database(new ConfigurationManager(System.getProperties())).getDataSource();
    }
}
