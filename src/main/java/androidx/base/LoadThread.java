/*
 * Runs the blocking VIP request off the main thread, then hands the answer to LoadCallback through
 * the helper's handler.
 */
package androidx.base;

public class LoadThread extends Thread {
    private final JiuZmHelper presenter;
    private final LoadCallback callback;

    public LoadThread(JiuZmHelper presenter, LoadCallback callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void run() {
        // checkVip returns false on any failure, so the callback always runs.
        boolean vip = VipApi.checkVip();
        presenter.handler.post(() -> callback.onLoaded(vip));
    }
}
