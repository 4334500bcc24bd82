/*
 * Opens JDBC connections to the two test databases and runs one query or update per call. Each
 * call opens, uses and closes its own connection, so nothing is shared between calls or tests.
 */
package cyvilin.com.yaomeanagernew;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** The MariaDB that stubs/start runs on 127.0.0.1:3366: the terminal's jxc and the web service replacement's androidws. */
public final class Db {

    public static final Db JXC = new Db("jxc");
    public static final Db WEB_SERVICE = new Db("androidws");

    private final String database;

    private Db(String database) {
        this.database = database;
    }

    public Connection connect() throws SQLException {
        try {
            Class.forName("com.mysql.jdbc.Driver"); // registers this sandbox's copy of the driver
        } catch (ClassNotFoundException e) {
            throw new SQLException(e);
        }
        // Sets UTF-8 on the connection so non-ASCII text round-trips, and turns SSL off for the
        // local server.
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3366/" + database
                + "?useSSL=false&useUnicode=true&characterEncoding=UTF-8", "root", "YOUR_DB_PASSWORD");
    }

    /** First column of the first row (null if none). */
    public String one(String sql, Object... args) {
        try (Connection c = connect(); PreparedStatement s = prepare(c, sql, args); ResultSet rs = s.executeQuery()) {
            // Also returns null when the first value is SQL NULL; later rows and columns are
            // ignored.
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            // SQL errors become AssertionError, so a test fails without declaring checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    public void update(String sql, Object... args) {
        try (Connection c = connect(); PreparedStatement s = prepare(c, sql, args)) {
            s.executeUpdate();
        } catch (SQLException e) {
            throw new AssertionError(e);
        }
    }

    private static PreparedStatement prepare(Connection c, String sql, Object... args) throws SQLException {
        PreparedStatement s = c.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            // JDBC parameters are 1-based: args[0] binds the first placeholder.
            s.setObject(i + 1, args[i]);
        }
        return s;
    }
}
