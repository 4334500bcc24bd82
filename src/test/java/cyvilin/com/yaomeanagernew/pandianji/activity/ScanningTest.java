/*
 * Checks the two ways a barcode reaches a search. In the first, a scanner-gun broadcast fills the
 * search field of the screen in front and searches it. In the second, the camera screen decodes a
 * built preview frame and returns the code as an activity result, which the sale list then
 * searches. The camera test builds ZXingActivity from the intent the sale list started and feeds
 * its result back through receiveResult.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import cyvilin.com.yaomeanagernew.R;

import static cyvilin.com.yaomeanagernew.pandianji.Jxc.build;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.click;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.list;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.row;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.start;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.text;
import static cyvilin.com.yaomeanagernew.pandianji.Jxc.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScanningTest {

    private static final String CODE = "6901000000042"; // 板蓝根颗粒's barcode, 2 batches

    @Test
    public void scannerGunBroadcastSearchesTheScreenInFront() {
        KuCunActivity a = start(KuCunActivity.class);
        waitRows(a, 10);
        // The action and extra key are BaseTopActivity's own constants, so the broadcast matches
        // what the screens listen for.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BaseTopActivity.SCN_CUST_ACTION_SCODE)
                .putExtra(BaseTopActivity.SCN_CUST_EX_SCODE, CODE));
        waitRows(a, 2);
        assertEquals(CODE, ((EditText) a.findViewById(R.id.et_input)).getText().toString());
        assertEquals("板蓝根颗粒", text(row(list(a), 0), R.id.GoodName));
    }

    @Test
    public void cameraDecodesAPreviewFrameAndTheCodeIsSearched() throws Exception {
        XiaoShouActivity a = start(XiaoShouActivity.class);
        waitRows(a, 10);
        click(a.findViewById(R.id.ll_zx));
        ShadowActivity.IntentForResult scan = shadowOf(a).getNextStartedActivityForResult();
        // The sale list asks for the camera screen with request code 100. The screen answers with
        // result code 101, checked below.
        assertEquals(100, scan.requestCode);
        ZXingActivity zx = build(ZXingActivity.class, scan.intent);
        // a preview frame (NV21: luminance plane, then chroma) with the barcode printed black on white in its middle
        Camera camera = ReflectionHelpers.getField(zx, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The bars span three quarters of the width and half the height, for example 480 x 240 on
        // a 640 x 480 preview.
        BitMatrix bars = new MultiFormatWriter().encode(CODE, BarcodeFormat.EAN_13, size.width * 3 / 4, size.height / 2);
        // NV21 takes 1.5 bytes a pixel: a full luminance plane plus interleaved chroma at a
        // quarter size per channel. For example, 640 x 480 gives 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luminance 0xff is white. The chroma filled with 0x80 on the next line is the neutral
        // midpoint, so the frame has no colour.
        Arrays.fill(frame, (byte) 0xff);
        Arrays.fill(frame, size.width * size.height, frame.length, (byte) 0x80);
        // Centres the bars. On a 640 x 480 preview with 480 x 240 bars, left is 80 and top is 120.
        int left = (size.width - bars.getWidth()) / 2, top = (size.height - bars.getHeight()) / 2;
        for (int y = 0; y < bars.getHeight(); y++) {
            for (int x = 0; x < bars.getWidth(); x++) {
                if (bars.get(x, y)) {
                    // Only the luminance plane is written, at row times width plus column.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        // The result is read right after, with no wait, so decoding and finishing happen within
        // this call.
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(zx.isFinishing());
        assertEquals(101, shadowOf(zx).getResultCode());
        Intent data = shadowOf(zx).getResultIntent();
        // The camera screen returns the code under the extra key scanResultDate.
        assertEquals(CODE, data.getStringExtra("scanResultDate"));
        shadowOf(a).receiveResult(scan.intent, 101, data);
        waitRows(a, 2);
        assertEquals(CODE, ((EditText) a.findViewById(R.id.et_input)).getText().toString());
        assertEquals("板蓝根颗粒", text(row(list(a), 0), R.id.GoodName));
    }
}
