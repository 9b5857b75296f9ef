/*
 * Turns text into a 300-pixel square QR code and shows it in the activity's rwmImageView.
 * VipApi.getRwm calls this on the main thread with the server's text.
 */
package androidx.base;

import android.graphics.Bitmap;

import com.github.tvbox.osc.ui.activity.JiuZmActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class RwmCallback {
    private static final int SIZE = 300;
    private final JiuZmActivity activity;

    public RwmCallback(JiuZmActivity activity) {
        this.activity = activity;
    }

    public void onResult(String text) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int i = 0; i < pixels.length; i++) {
                // Row-major: index i is x = i % 300, y = i / 300, so index 301 is (1, 1); set
                // modules become opaque black and the rest opaque white.
                pixels[i] = matrix.get(i % SIZE, i / SIZE) ? 0xff000000 : 0xffffffff;
            }
            activity.rwmImageView.setImageBitmap(Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888));
        } catch (Exception e) {
            // Encoding failures, for example empty text, leave the image unchanged.
            e.printStackTrace();
        }
    }
}
