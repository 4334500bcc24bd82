/*
 * Scans a barcode from the camera. onResume opens the camera and onPause releases it, while the
 * surface callbacks track whether the preview surface exists; the preview starts once both are
 * there, whichever arrives first. Each preview frame is decoded as it is and, failing that, turned
 * a quarter turn; the first text found is returned to the caller and the activity closes.
 */
package cyvilin.com.yaomeanagernew.pandianji.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

import cyvilin.com.yaomeanagernew.R;
import cyvilin.com.yaomeanagernew.pandianji.utils.StringUtils;
import cyvilin.com.yaomeanagernew.pandianji.utils.ToastUtils;

/**
 * 扫一扫：显示相机预览，逐帧解码，解出条码后以 scanResultDate 返回（结果码 scanResult）
 */
public class ZXingActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceHolder surfaceHolder;
    private boolean hasSurface;
    private Camera camera;
    /**
     * One reader serves every frame; decode resets it after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    public void initView() {
        setContentView(R.layout.activity_zxing);
        surfaceHolder = ((SurfaceView) findViewById(R.id.sv_preview)).getHolder();
        surfaceHolder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.show("无法打开相机");
            // Opening throws when no camera exists or another app holds it; the screen closes, and
            // the return keeps the following lines away from a null camera.
            finish();
            return;
        }
        //界面是竖屏，预览转90度
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        // The surface may already exist, as when resuming after a pause, so the preview starts
        // here; otherwise surfaceCreated starts it.
        if (hasSurface) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Clearing the callback first stops frames arriving during teardown; camera is set to
            // null so surfaceCreated never starts a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    /**
     * 预览帧（NV21，前 width*height 字节为亮度）：先按原样解码，再转90度解码（竖着拿的一维码）
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        Result result = decode(data, width, height);
        if (result == null) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Turns only the luminance plane a quarter turn clockwise: pixel (x, y) lands
                    // at row x, column height-1-y of a height-wide image. With width 4 and height
                    // 2, (0,0) goes to index 1 and (3,1) to index 6.
                    rotated[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            result = decode(rotated, height, width);
        }
        if (result != null) {
            // Stops further frames, so a later decode cannot set the result or finish a second
            // time.
            camera.setPreviewCallback(null);
            setResult(StringUtils.scanResult, new Intent().putExtra(StringUtils.scanResultDate, result.getText()));
            finish();
        }
    }

    private Result decode(byte[] data, int width, int height) {
        try {
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
