package cyvilin.com.yaomeanagernew.ui.activity;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/** The web service replacement's database (stubs/start: MariaDB on 127.0.0.1:3366, database androidws). */
public final class WsDb {

    private WsDb() {
    }

    /** Runs a statement; for a query, its rows (each column as text), else null. */
    public static List<String[]> sql(String sql, Object... args) throws Exception {
        Class.forName("com.mysql.jdbc.Driver"); // registers this sandbox's copy of the driver
        try (Connection c = DriverManager.getConnection("jdbc:mysql://127.0.0.1:3366/androidws?useSSL=false"
                + "&useUnicode=true&characterEncoding=UTF-8", "root", "YOUR_DB_PASSWORD");
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            if (!st.execute()) {
                return null;
            }
            List<String[]> rows = new ArrayList<>();
            try (ResultSet rs = st.getResultSet()) {
                while (rs.next()) {
                    String[] row = new String[rs.getMetaData().getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rs.getString(i + 1);
                    }
                    rows.add(row);
                }
            }
            return rows;
        }
    }
}
