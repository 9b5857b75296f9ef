/*
 * Reads the session from the app's "session" preferences: the device code, and the user, which is
 * stored as JSON and parsed with Gson.
 */
package androidx.base;

import android.content.SharedPreferences;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.beanry.ReUserBean;
import com.google.gson.Gson;

public class UserSession {
    public static SharedPreferences prefs() {
        // Mode 0 is MODE_PRIVATE; App.instance must be set.
        return App.instance.getSharedPreferences("session", 0);
    }

    public static String getDeviceCode() {
        return prefs().getString("device_code", null);
    }

    public static ReUserBean getUser(String def) {
        // With no stored user and a null def, Gson returns null.
        return new Gson().fromJson(prefs().getString("user", def), ReUserBean.class);
    }
}
