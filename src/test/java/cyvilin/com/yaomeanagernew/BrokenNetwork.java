package cyvilin.com.yaomeanagernew;

import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

/**
 * A broken network for the app's web service requests: while open, they go through a proxy at 127.0.0.1:port
 * (nothing listening: refused; a socket that never answers: they hang), with no kept connection to reuse.
 */
public final class BrokenNetwork implements AutoCloseable {

    public BrokenNetwork(int port) throws Exception {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        Field client = OkHttpUtils.class.getDeclaredField("client");
        client.setAccessible(true);
        ((OkHttpClient) client.get(null)).connectionPool().evictAll();
    }

    @Override
    public void close() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }
}
