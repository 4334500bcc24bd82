/*
 * Runs the SQL text that StringUtils builds against the jxc database, to check that quotes and
 * backslashes in user text stay inside a string literal. The first test feeds each of five search
 * builders a plain name, a quote trick that would always be true, and a backslash-led variant of
 * it, then counts the rows. The second writes values that contain quotes and backslashes inside a
 * transaction. It reads them back by exact match and rolls back afterwards.
 */
package cyvilin.com.yaomeanagernew.pandianji.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

import cyvilin.com.yaomeanagernew.Db;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /**
     * Counts rows by stepping the cursor. The ResultSet is closed before returning, so the shared
     * Statement can run the next query.
     */
    private static int count(Statement s, String sql) throws SQLException {
        int n = 0;
        try (ResultSet rs = s.executeQuery(sql)) {
            while (rs.next()) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void searchTextWithQuotesOrBackslashesStaysInsideTheLiteral() throws SQLException {
        List<Function<String, String>> builders = Arrays.asList(t -> StringUtils.kuCunSql(t, 0),
                t -> StringUtils.TiaoMaSql(t, 0), t -> StringUtils.LinShiSql(t, 0), t -> StringUtils.XiaoShouSQL(t, 0),
                t -> StringUtils.PanDianSql(t, 0));
        // Expected row counts for the plain name, one for each builder, in the same order as
        // builders.
        int[] amoxicillin = {2, 1, 2, 2, 1}; // batches / good / batches / batches / open check lines
        try (Connection c = Db.JXC.connect(); Statement s = c.createStatement()) {
            for (int i = 0; i < builders.size(); i++) {
                assertEquals(amoxicillin[i], count(s, builders.get(i).apply("阿莫西林")));
                // as SQL these would match every row (or break the statement)
                assertEquals(0, count(s, builders.get(i).apply("' OR 'a'='a' OR '")));
                // The backslash before the quote checks that backslashes are escaped too. If they
                // were not, it would escape the builder's own quote and reopen the string.
                assertEquals(0, count(s, builders.get(i).apply("\\' OR 1=1 OR '")));
            }
        }
    }

    @Test
    public void writtenValuesKeepTheirQuotesAndBackslashes() throws SQLException {
        try (Connection c = Db.JXC.connect(); Statement s = c.createStatement()) {
            // With autocommit off, the rollback in finally undoes both writes even when an
            // assertion fails.
            c.setAutoCommit(false);
            try {
                s.executeUpdate(StringUtils.TiaoMaUpSql("69'0\\1", "YP013"));
                // The check query writes the quote doubled and the backslash twice, so it matches
                // the literal value 69'0\1 as written above.
                assertEquals(1, count(s, "SELECT 1 FROM jxc_good_baseinfo WHERE GoodCode='YP013' AND GoodBarCode='69''0\\\\1'"));
                s.executeUpdate(StringUtils.getSQLSubmitSuspendList("T'1", "2024-01-01 10:00:00", 1, 5.0, "id-'1", 5.0,
                        "YP013", "O'Brien \\ 创可贴", "100'片", "2023'12", 5.0, "盒"));
                assertEquals(1, count(s, "SELECT 1 FROM JXC_Trd_SuspendList WHERE ID='id-''1' AND SpdSeqNo='T''1'"
                        + " AND GoodName='O''Brien \\\\ 创可贴' AND Style='100''片' AND BatchNo='2023''12'"));
            } finally {
                c.rollback();
            }
        }
    }
}
