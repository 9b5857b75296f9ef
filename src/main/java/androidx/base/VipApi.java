/*
 * Sends GET requests to the api_url string resource plus a path, with the device code as the code
 * query parameter, and reads each whole body as text. isVip and getRwm do this on a new thread and
 * post the outcome to the main thread. checkVip blocks, so it must run off the main thread.
 */
package androidx.base;

import android.os.Handler;
import android.os.Looper;

import com.github.tvbox.osc.base.App;
import com.haiou.cn.R;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class VipApi {

    public static void isVip(VipCallback callback) {
        new Thread(() -> {
            boolean vip = checkVip();
            new Handler(Looper.getMainLooper()).post(() -> callback.onResult(vip));
        }).start();
    }

    public static boolean checkVip() {
        try {
            // Expects a JSON object with a boolean vip field; bad JSON, a missing field or a
            // network error all count as not VIP.
            return new JSONObject(get("vip")).getBoolean("vip");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void getRwm(RwmCallback callback) {
        new Thread(() -> {
            try {
                String text = get("rwm");
                // On failure nothing is posted, so the callback never runs.
                new Handler(Looper.getMainLooper()).post(() -> callback.onResult(text));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static String get(String path) throws Exception {
        String code = UserSession.getDeviceCode();
        // A missing device code is sent empty, as in base + "vip?code="; encoding keeps characters
        // such as & inside the parameter.
        URL url = new URL(App.instance.getString(R.string.api_url) + path + "?code=" + URLEncoder.encode(code == null ? "" : code, "UTF-8"));
        try (InputStream in = url.openStream()) {
            // \A matches only at the start, so next returns the whole body; an empty body throws
            // NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
