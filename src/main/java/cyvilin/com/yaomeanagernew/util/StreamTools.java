/*
 * Reads an InputStream to its end and decodes it as UTF-8.
 */
package cyvilin.com.yaomeanagernew.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamTools {

    /**
     * 把输入流读成字符串(UTF-8),读完后关闭流
     */
    public static String getStringFromStream(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = is.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
        } finally {
            // The stream is closed even when a read throws.
            is.close();
        }
        // Decoding only after all bytes are in keeps a multi-byte character intact when it is
        // split across two 1024-byte reads.
        return baos.toString("UTF-8");
    }
}
