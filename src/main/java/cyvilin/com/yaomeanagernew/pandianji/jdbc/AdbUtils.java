/*
 * Runs SQL against a MySQL database named jxc on port 3366 at the host in connectIp, always on a
 * background thread, and delivers results or exceptions to listener callbacks on the UI thread.
 * selectDatas turns rows into a JSON array string through resultSetToJsonArry, upDataSingleSql
 * reports the affected row count of one statement, and upDataDualsSqls runs several statements as
 * one batch inside a single transaction. Every call opens its own new connection, and the static
 * connection fields are overwritten by whichever call ran last.
 */
package cyvilin.com.yaomeanagernew.pandianji.jdbc;

import android.util.Log;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cyvilin.com.yaomeanagernew.pandianji.jt.OnSelectDatasListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataDualsListener;
import cyvilin.com.yaomeanagernew.pandianji.jt.OnUpDataSingleListener;
import cyvilin.com.yaomeanagernew.pandianji.utils.SPUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ThreadUtils;

public class AdbUtils {
    private final static String TAG = "ppppppp";
    /**
     * Read once when the class loads; because the URL is rebuilt on every call, assigning a new
     * value here redirects all later connections.
     */
    public static String connectIp = SPUtils.readSPString(StringUtils.CONTENTIP);
    private static Connection selectConnection;
    private static Statement selectStatement;
    private static Connection updataConnection;

    /**
     * Synchronized so that concurrent background calls do not interleave their writes to the
     * shared static fields; the caller owns and must close the returned statement and its
     * connection.
     */
    private static synchronized Statement getStatement() throws ClassNotFoundException, SQLException {
        String url ="jdbc:mysql://" + connectIp + ":3366/jxc";
        String username = "root";
        String password = "YOUR_DB_PASSWORD";
        Class.forName("com.mysql.jdbc.Driver");
        Log.i(TAG, "getStatement: 加载驱动成功");
        selectConnection = DriverManager.getConnection(url, username, password);
        Log.i(TAG, "getStatement: 创建连接");
        selectStatement = selectConnection.createStatement();
        Log.i(TAG, "getStatement: 获得连接对象成功");
        return selectStatement;
    }

    public static void selectDatas(String sql,OnSelectDatasListener onSelectDatasListener) {
        ThreadUtils.runOnBackThread(() -> {
            // Both resources are closed when the block exits, including after an exception, so no
            // connection is left open.
            try (Statement statement = getStatement(); Connection connection = statement.getConnection()) {
                Log.i(TAG, "selectDatas: 获得执行对象成功");
                ResultSet rs = statement.executeQuery(sql);
                JSONArray jsonArray = resultSetToJsonArry(rs);
                String response = jsonArray.toString();
                Log.i(TAG, "selectDatas: 转换成了json数据"+response);
                // The JSON text is built before the connection closes, so the UI callback only
                // receives a finished string.
                ThreadUtils.runOnUiThread(() -> {
                    onSelectDatasListener.OnResponse(response);
                });
            } catch (ClassNotFoundException | SQLException | JSONException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() ->{
                    onSelectDatasListener.onError(e);
                });
            }
        });
    }

    public static void upDataSingleSql(String sql, OnUpDataSingleListener onUpDataSingleListener) {
        ThreadUtils.runOnBackThread(() -> {
            try (Statement statement = getStatement(); Connection connection = statement.getConnection()) {
                // Returns the number of rows changed, for example 3 for an UPDATE that matches
                // three rows.
                int rowCount = statement.executeUpdate(sql);
                Log.i(TAG, "upDataSingleSql: 执行结果= "+rowCount+" 执行语句为="+sql);
                ThreadUtils.runOnUiThread(() -> {
                    onUpDataSingleListener.OnResponse(rowCount);
                });
            } catch (SQLException | ClassNotFoundException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> {
                    onUpDataSingleListener.OnError(e);
                });
            }
        });
    }

    public static void upDataDualsSqls(String[] sqls, OnUpDataDualsListener onUpDataDualsListener) {
        ThreadUtils.runOnBackThread(() -> {
            try {
                String url = "jdbc:mysql://" + connectIp + ":3366/jxc";
                String username = "root";
                String password = "YOUR_DB_PASSWORD";
                Class.forName("com.mysql.jdbc.Driver");
                updataConnection = DriverManager.getConnection(url, username, password);
                // Turning off auto-commit makes the whole batch commit together at the commit
                // below, so a failure part-way leaves nothing applied once the catch rolls back.
                updataConnection.setAutoCommit(false);
                Statement statement = updataConnection.createStatement();
                for (String sql : sqls) {
                    statement.addBatch(sql);
                }
                // Holds one count per statement, in the same order as the sqls array.
                int[] rowCounts = statement.executeBatch();
                updataConnection.commit();
                statement.close();
                updataConnection.close();
                ThreadUtils.runOnUiThread(() ->{
                    onUpDataDualsListener.OnResponse(rowCounts);
                });
            } catch (ClassNotFoundException | SQLException e) {
                e.printStackTrace();
                ThreadUtils.runOnUiThread(() -> {
                    onUpDataDualsListener.onError(e);
                });
                // Undoes any statements applied before the failure, then releases the connection.
                try {
                    if (updataConnection != null) {
                        updataConnection.rollback();
                        updataConnection.close();
                    }
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
        });

    }

    /**
     * Each row becomes an object keyed by column label, so SQL aliases become the keys. Every
     * value is read as a string: a row with id 7 and name x gives {"id":"7","name":"x"}, and a SQL
     * NULL leaves that key out because org.json drops null values.
     */
    public static JSONArray resultSetToJsonArry(ResultSet rs) throws SQLException, JSONException {
        JSONArray array = new JSONArray();
        // 获取列数
        ResultSetMetaData metaData = rs.getMetaData();
        int columnCount = metaData.getColumnCount();
        // 遍历ResultSet中的每条数据
        while (rs.next()) {
            JSONObject jsonObj = new JSONObject();
            // 遍历每一列
            for (int i = 1; i <= columnCount; i++) {
                String columnName = metaData.getColumnLabel(i);
                String value = rs.getString(columnName);
                jsonObj.put(columnName, value);
            }
            array.put(jsonObj);
        }

        // A query that returns no rows gives an empty array, which selectDatas sends as "[]".
        return array;
    }

}
