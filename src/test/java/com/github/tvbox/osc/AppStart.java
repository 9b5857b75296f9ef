/*
 * Robolectric base and smoke run for the gate flow. Its helpers sign a device in through the
 * session preferences, read TextViews, and pump the main looper until a condition holds. The start
 * test opens the gate, waits for both its QR image and its next screen, and then builds that
 * screen from the launch intent. Requests run on real background threads, so each wait lets real
 * time pass as well as looper time.
 */
package com.github.tvbox.osc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.base.UserSession;

import com.github.tvbox.osc.ui.activity.*;
import com.haiou.cn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.function.BooleanSupplier;

/** The start: does the host's part and prints what the screens show. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * User JSON in the ReUserBean shape: name living-room, id 7.
     */
    public static final String USER = "{\"msg\":{\"info\":{\"name\":\"living-room\",\"id\":7}}}";

    public static void signIn(String deviceCode, String user) {
        // commit writes synchronously, so reads right after see it; a null value removes the key,
        // so signIn(null, USER) leaves no device code.
        UserSession.prefs().edit().putString("device_code", deviceCode).putString("user", user).commit();
    }

    public static CharSequence text(Activity activity, int id) {
        // id must name a TextView in the activity's current layout.
        return ((TextView) activity.findViewById(id)).getText();
    }

    public static void until(BooleanSupplier condition) throws InterruptedException {
        // The condition is tested before each round; each miss advances the looper, then sleeps 20
        // ms of real time so background threads can progress.
        for (int i = 0; !condition.getAsBoolean(); i++, Thread.sleep(20)) {
            // Fails after 500 misses, about ten seconds.
            org.junit.Assert.assertTrue(i < 500);
            // The main looper is paused under Robolectric, so posted callbacks run only when it is
            // advanced here.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void start() throws Exception {
        signIn("TV-0001", USER);
        JiuZmActivity gate = Robolectric.setupActivity(JiuZmActivity.class);
        // Both the QR image and a started activity must appear before the test goes on.
        until(() -> gate.rwmImageView.getDrawable() != null && shadowOf(gate).peekNextStartedActivity() != null);
        Intent next = shadowOf(gate).getNextStartedActivity();
        // The started intent is used to build an AuthorizeActivity, so that screen's texts can be
        // read.
        Activity screen = Robolectric.buildActivity(AuthorizeActivity.class, next).setup().get();
        System.out.println("gate: QR " + gate.rwmImageView.getDrawable().getIntrinsicWidth() + " px, loading shows " + gate.loadingView.isShown()
                + "\nnext: " + next.getComponent().getClassName() + ": "
                + text(screen, R.id.deviceCodeTextView) + ", " + text(screen, R.id.idTextView) + ", " + text(screen, R.id.refreshTipsTextView));
    }
}
