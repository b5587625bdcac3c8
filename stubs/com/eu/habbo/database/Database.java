// Stand-in for the emulator's database: connections to a real MariaDB server through the MariaDB
// JDBC driver, set by the db.* settings. Not part of the plugin.
package com.eu.habbo.database;

import com.eu.habbo.core.ConfigurationManager;

import org.mariadb.jdbc.MariaDbDataSource;

import java.sql.SQLException;
import javax.sql.DataSource;

public class Database {
    private final MariaDbDataSource dataSource;

    public Database(ConfigurationManager config) {
        try {
            this.dataSource = new MariaDbDataSource("jdbc:mariadb://" + config.getValue("db.hostname") + ":" + config.getValue("db.port") + "/" + config.getValue("db.database"));
            this.dataSource.setUser(config.getValue("db.username"));
            this.dataSource.setPassword(config.getValue("db.password"));
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public DataSource getDataSource() {
        return this.dataSource;
    }
}
