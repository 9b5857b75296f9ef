/*
 * Shows the device code and user id on an authorization screen and turns the Back key into a
 * request that checks VIP status. The device code comes from UserSession when TextChecker accepts
 * it, and otherwise from the stored user's name field.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.base.VipCallback;
import androidx.base.VipApi;
import androidx.base.UserSession;
import androidx.base.TextChecker;

import com.github.tvbox.osc.base.BaseActivity;
import com.github.tvbox.osc.beanry.ReUserBean;
import com.haiou.cn.R;

public class AuthorizeActivity extends BaseActivity {

    public TextView refreshTipsView;
    public boolean refreshing = false;

    @Override
    public int getLayoutResID() {
        return R.layout.home_authorize;
    }

    @Override
    public void init() {
        refreshTipsView = this.findViewById(R.id.refreshTipsTextView);

        String deviceCode = null;
        if (TextChecker.isValid(UserSession.getDeviceCode())) {
            deviceCode = UserSession.getDeviceCode();
        } else {
            ReUserBean user = UserSession.getUser("");
            // Any failure reading user.msg.info, such as a null user, msg or info, is caught and
            // leaves deviceCode null, which the TextView shows as empty text.
            try {
                //noinspection ConstantConditions
                deviceCode = user.msg.info.name;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        TextView deviceCodeTextView = this.findViewById(R.id.deviceCodeTextView);
        deviceCodeTextView.setText(deviceCode);

        String id = null;
        // The user is fetched again here because the earlier lookup runs only when the device code
        // fails the check.
        ReUserBean user = UserSession.getUser("");
        try {
            //noinspection ConstantConditions
            id = String.valueOf(user.msg.info.id);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        TextView idTextView = this.findViewById(R.id.idTextView);
        idTextView.setText(id);

    }

    @Override
    public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
        // Back does not close this screen. It starts a VIP refresh, and while
        // refreshing is true further presses are consumed without a new request.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!refreshing) {
                refreshing = true;
                // The tip text is set before the request starts, so progress is visible at once.
                refreshTipsView.setText("刷新中...");

                VipApi.isVip(new VipCallback(this));
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
