/*
 * Checks that AdbUtils gives back its database connections. Three selectDatas and three
 * upDataSingleSql calls go to the jxc database, and the test waits until all six listener
 * callbacks have arrived, whether response or error. It then waits until the number of server
 * sessions on jxc falls back to at most the number counted before the calls.
 */
package cyvilin.com.yaomeanagernew.pandianji.jdbc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cyvilin.com.yaomeanagernew.Db;
import cyvilin.com.yaomeanagernew.Wait;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataSingleListener;

@RunWith(RobolectricTestRunner.class)
public class AdbUtilsTest {

    /**
     * Reads the server's process list through Db.JXC and counts the sessions whose current
     * database is jxc.
     */
    private static int jxcConnections() {
        return Integer.parseInt(Db.JXC.one("SELECT COUNT(*) FROM information_schema.PROCESSLIST WHERE DB = 'jxc'"));
    }

    @Test
    public void queriesAndUpdatesCloseTheirConnections() {
        AdbUtils.connectIp = "127.0.0.1";
        int before = jxcConnections();
        List<Object> replies = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            AdbUtils.selectDatas("SELECT GoodCode FROM jxc_good_baseinfo", new OnSelectDatasListener() {
                public void OnResponse(String json) { replies.add(json); }
                public void onError(Exception e) { replies.add(e); }
            });
            // WHERE 1 = 0 matches no row, so the update opens and uses a connection without
            // changing any data.
            AdbUtils.upDataSingleSql("UPDATE jxc_good_baseinfo SET GoodName = GoodName WHERE 1 = 0", new OnUpDataSingleListener() {
                public void OnResponse(int num) { replies.add(num); }
                public void OnError(Exception e) { replies.add(e); }
            });
        }
        // Success and error callbacks both add to replies, so six entries means every call has
        // ended. Connections are compared only after that.
        Wait.until(() -> replies.size() == 6);
        Wait.until(() -> jxcConnections() <= before);
    }
}
