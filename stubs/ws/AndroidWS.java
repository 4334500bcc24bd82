// A small working replacement for the vendor's web service AndroidWS.asmx, which the manager app reads.
// POST /AndroidWS.asmx/<method> with form parameters; the reply body is Base64 of {"message": "...", "data": [...]}
// (an empty message is success, a refusal puts its text there). Every answer is computed by SQL from the androidws
// database (stubs/ws/schema.sql, seed.sql). GET of the path that a version's updateLink names serves a stand-in APK.
// Run (stubs/start does): java -cp mysql-connector-java-5.1.49.jar AndroidWS.java <jdbc url> <user> <password>
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class AndroidWS {
    static String url, user, password;
    static final String PREFIX = "/AndroidWS.asmx/";

    public static void main(String[] args) throws IOException {
        url = args[0];
        user = args[1];
        password = args[2];
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8033), 0);
        server.createContext("/", AndroidWS::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        System.out.println("AndroidWS listening on http://127.0.0.1:8033" + PREFIX);
    }

    static void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            System.out.println(ex.getRequestMethod() + " " + path);
            byte[] body = null;
            String type = "text/plain; charset=utf-8";
            try {
                if ("GET".equals(ex.getRequestMethod())) {
                    body = apk(path);
                    type = "application/vnd.android.package-archive";
                } else if ("POST".equals(ex.getRequestMethod()) && path.startsWith(PREFIX)) {
                    Map<String, String> p = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                    String reply;
                    try {
                        reply = answer(path.substring(PREFIX.length()), p);
                    } catch (SQLException | RuntimeException e) {
                        reply = reply(e.toString(), "[]");
                    }
                    if (reply != null) {
                        body = Base64.getEncoder().encode(reply.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (body == null) {
                byte[] notFound = "404 Not Found".getBytes(StandardCharsets.UTF_8);
                ex.sendResponseHeaders(404, notFound.length);
                ex.getResponseBody().write(notFound);
                return;
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
        }
    }

    /** The JSON text of a method's answer, or null for an unknown method. */
    static String answer(String method, Map<String, String> p) throws SQLException {
        String rc = p.get("RegCode");
        switch (method) {
            case "UserLogin": {
                String rows = query("SELECT s.RegName, s.RegCode, l.user_id, l.type,"
                        + " DATE_FORMAT(l.isExpire, '%Y-%m-%d %H:%i:%s') AS isExpire"
                        + " FROM logins l JOIN stores s ON s.RegCode = l.RegCode"
                        + " WHERE l.user_id = ? AND s.pwd = ? ORDER BY s.RegCode", p.get("username"), p.get("pwd"));
                return "[]".equals(rows) ? reply("用户名或密码错误", rows) : reply("", rows);
            }
            case "appVersionSelect":
                return reply("", query("SELECT appVersion, appVersionName, updateLink, message FROM versions"
                        + " ORDER BY appVersion DESC LIMIT 1"));
            case "getAppmaintabinfo_proc":
                return reply("", query("SELECT o.*, p.*,"
                        + " (SELECT UserName FROM duty WHERE RegCode = ? AND DutyDate = CURDATE()) AS UserName FROM"
                        + " (SELECT COALESCE(SUM(IF(OrderNo LIKE 'XS%', Quantity * Price, 0)), 0) AS TotalAmt_sum,"
                        + "  COALESCE(SUM(IF(OrderNo LIKE 'TR%', Quantity * Price, 0)), 0) AS TotalAmt_sum_t,"
                        + "  COUNT(DISTINCT IF(OrderNo LIKE 'XS%', OrderNo, NULL)) AS xsds_sum,"
                        + "  COUNT(DISTINCT IF(OrderNo LIKE 'TR%', OrderNo, NULL)) AS xsds_sum_t"
                        + "  FROM OperaData WHERE RegCode = ? AND DATE(OrderTime) = CURDATE()) o,"
                        + " (SELECT COALESCE(SUM(IF(PayKind = 'RMB', Amount, 0)), 0) AS payment_RMB,"
                        + "  COALESCE(SUM(IF(PayKind = 'WX', Amount, 0)), 0) AS payment_WX,"
                        + "  COALESCE(SUM(IF(PayKind = 'ZFB', Amount, 0)), 0) AS payment_ZFB,"
                        + "  COALESCE(SUM(IF(PayKind = 'YB', Amount, 0)), 0) AS payment_YB,"
                        + "  COALESCE(SUM(IF(PayKind = 'QT', Amount, 0)), 0) AS payment_QT,"
                        + "  COALESCE(SUM(Amount), 0) AS payment_sum"
                        + "  FROM payments WHERE RegCode = ? AND DATE(PayTime) = CURDATE()) p", rc, rc, rc));
            case "getSaledetailinfo":
                return reply("", query("SELECT GoodCode AS Goodcode, GoodName AS Goodname, Unit, Style, Factory,"
                        + " Quantity, Price FROM OperaData"
                        + " WHERE RegCode = ? AND OrderNo LIKE 'XS%' AND DATE(OrderTime) = CURDATE()"
                        + " ORDER BY OrderTime DESC, num LIMIT ? OFFSET ?", rc, size(p), offset(p)));
            case "getSalepaihanginfo":
                return reply("", query("SELECT GoodCode AS Goodcode, GoodName AS Goodname, Style,"
                        + " SUM(IF(OrderNo LIKE 'TR%', -Quantity, Quantity)) AS Quantity FROM OperaData"
                        + " WHERE RegCode = ? AND (OrderNo LIKE 'XS%' OR OrderNo LIKE 'TR%') AND OrderTime BETWEEN ? AND ?"
                        + " GROUP BY GoodCode, GoodName, Style ORDER BY Quantity DESC, GoodCode LIMIT ? OFFSET ?",
                        rc, p.get("begintime"), p.get("endtime"), size(p), offset(p)));
            case "getSaleTongjiinfo": {
                // the latest 7 days, 4 weeks (of 7 days) or 4 calendar months up to begintime's day (today when
                // it is missing), oldest first; endtime is not used
                String lx = p.get("lx");
                String periods = "0".equals(lx)
                        ? "SELECT r.d - INTERVAL seq DAY AS s, r.d - INTERVAL seq DAY AS e,"
                        + " DATE_FORMAT(r.d - INTERVAL seq DAY, '%m-%d') AS label FROM seq_0_to_6, r"
                        : "1".equals(lx)
                        ? "SELECT r.d - INTERVAL 7 * seq + 6 DAY AS s, r.d - INTERVAL 7 * seq DAY AS e,"
                        + " DATE_FORMAT(r.d - INTERVAL 7 * seq + 6 DAY, '%m-%d') AS label FROM seq_0_to_3, r"
                        : "2".equals(lx)
                        ? "SELECT DATE_FORMAT(r.d - INTERVAL seq MONTH, '%Y-%m-01') AS s,"
                        + " LAST_DAY(r.d - INTERVAL seq MONTH) AS e,"
                        + " DATE_FORMAT(r.d - INTERVAL seq MONTH, '%Y-%m') AS label FROM seq_0_to_3, r"
                        : null;
                if (periods == null) {
                    return reply("lx 应为 0、1 或 2", "[]");
                }
                return reply("", query("SELECT t.label AS Trdtime, (SELECT COALESCE(SUM(Amount), 0) FROM payments"
                        + " WHERE RegCode = ? AND PayTime >= t.s AND PayTime < t.e + INTERVAL 1 DAY) AS Payment"
                        + " FROM (WITH r AS (SELECT COALESCE(DATE(?), CURDATE()) AS d) " + periods + ") t ORDER BY t.s",
                        rc, p.get("begintime")));
            }
            case "getDanpinfenxiinfo":
                return reply("", query("SELECT g.GoodName, g.Unit, g.Style, g.Stkqty FROM spkfk g"
                        + " LEFT JOIN OperaData o ON o.RegCode = g.RegCode AND o.GoodCode = g.GoodCode AND o.OrderNo LIKE 'XS%'"
                        + " WHERE g.RegCode = ? GROUP BY g.GoodCode, g.GoodName, g.Unit, g.Style, g.Stkqty"
                        + " ORDER BY COALESCE(SUM(o.Quantity), 0) DESC, g.GoodCode LIMIT ? OFFSET ?", rc, size(p), offset(p)));
            case "getGouJininfo":
                return reply("", query("SELECT GoodName, Style, Quantity, Quantity * Price AS Totalamt FROM OperaData"
                        + " WHERE RegCode = ? AND OrderNo LIKE 'JH%' AND OrderTime BETWEEN ? AND ?"
                        + " ORDER BY OrderTime DESC, num LIMIT ? OFFSET ?",
                        rc, p.get("begintime"), p.get("endtime"), size(p), offset(p)));
            case "passwordChange":
                try (Connection c = DriverManager.getConnection(url, user, password);
                     PreparedStatement st = c.prepareStatement("UPDATE stores SET pwd = ? WHERE RegCode = ?")) {
                    st.setString(1, p.get("newPwd"));
                    st.setString(2, rc);
                    return st.executeUpdate() > 0 ? reply("0 修改密码成功!", "[]") : reply("1 修改密码失败!", "[]");
                }
            default:
                return null;
        }
    }

    /** beginnum..endnum is a 1-based inclusive row window. */
    static int size(Map<String, String> p) {
        return Integer.parseInt(p.get("endnum")) - Integer.parseInt(p.get("beginnum")) + 1;
    }

    static int offset(Map<String, String> p) {
        return Integer.parseInt(p.get("beginnum")) - 1;
    }

    /** The stand-in APK of the version whose updateLink names this path, or null. */
    static byte[] apk(String path) throws SQLException {
        try (Connection c = DriverManager.getConnection(url, user, password);
             PreparedStatement st = c.prepareStatement("SELECT appVersionName, updateLink FROM versions");
             ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                if (path.equals(URI.create(rs.getString(2)).getPath())) {
                    return ("stand-in APK of version " + rs.getString(1) + "\n").repeat(4096).getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    /** The rows of a query as a JSON array of objects keyed by column label. */
    static String query(String sql, Object... args) throws SQLException {
        try (Connection c = DriverManager.getConnection(url, user, password);
             PreparedStatement st = c.prepareStatement(sql)) {
            for (int i = 0; i < args.length; i++) {
                st.setObject(i + 1, args[i]);
            }
            try (ResultSet rs = st.executeQuery()) {
                ResultSetMetaData md = rs.getMetaData();
                StringBuilder sb = new StringBuilder("[");
                while (rs.next()) {
                    sb.append(sb.length() > 1 ? ",{" : "{");
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        Object v = rs.getObject(i);
                        sb.append(i > 1 ? "," : "").append(string(md.getColumnLabel(i))).append(':')
                                .append(v == null ? "null"
                                        : v instanceof BigDecimal ? ((BigDecimal) v).stripTrailingZeros().toPlainString()
                                        : v instanceof Number ? v.toString() : string(v.toString()));
                    }
                    sb.append('}');
                }
                return sb.append(']').toString();
            }
        }
    }

    static String reply(String message, String data) {
        return "{\"message\":" + string(message) + ",\"data\":" + data + "}";
    }

    static String string(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }

    static Map<String, String> form(String body) {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
