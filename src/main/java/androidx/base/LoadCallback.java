/*
 * Takes the VIP answer on the main thread and, unless access was already granted, records it and
 * broadcasts it as an InitResult over EventBus.
 */
package androidx.base;

import org.greenrobot.eventbus.EventBus;

public class LoadCallback {
    private final JiuZmHelper presenter;

    public LoadCallback(JiuZmHelper presenter) {
        this.presenter = presenter;
    }

    public void onLoaded(boolean vip) {
        // An earlier grant wins, so a late answer opens no second screen.
        if (!AppConfig.instance.initialized) {
            AppConfig.instance.initialized = vip;
            EventBus.getDefault().post(new InitResult(vip));
        }
    }
}
