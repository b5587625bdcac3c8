// Stand-in for the emulator's permissions: holds the permission columns of the `permissions`
// table as they were at its last reload. Not part of the plugin.
package com.eu.habbo.habbohotel.permissions;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashSet;
import java.util.Set;

public class PermissionsManager {
    private final Set<String> permissions = new HashSet<>();

    public void reload() {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection();
             Statement statement = connection.createStatement()) {
            ResultSetMetaData columns = statement.executeQuery("SELECT * FROM `permissions` LIMIT 0").getMetaData();

            this.permissions.clear();
            for (int i = 1; i <= columns.getColumnCount(); i++) {
                this.permissions.add(columns.getColumnName(i));
            }
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public Set<String> getPermissions() {
        return this.permissions;
    }
}
