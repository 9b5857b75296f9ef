/*
 * Ends an authorization refresh on the main thread. It clears the refreshing flag, then either
 * finishes with RESULT_OK, which AuthorizeResultCallback treats as granted, or shows
 * not_authorized.
 */
package androidx.base;

import android.app.Activity;

import com.github.tvbox.osc.ui.activity.AuthorizeActivity;
import com.haiou.cn.R;

public class VipCallback {
    private final AuthorizeActivity activity;

    public VipCallback(AuthorizeActivity activity) {
        this.activity = activity;
    }

    public void onResult(boolean vip) {
        activity.refreshing = false;
        if (vip) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.refreshTipsView.setText(R.string.not_authorized);
        }
    }
}
