/*
 * Coordinates the gate activity. It owns a main-thread handler and the two result launchers. On
 * any InitResult, whether it comes from EventBus or from AuthorizeResultCallback, it hides the
 * loading view and launches the user screen if authorized, or else the authorization screen.
 */
package androidx.base;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;

import com.github.tvbox.osc.ui.activity.AuthorizeActivity;
import com.github.tvbox.osc.ui.activity.JiuZmActivity;
import com.github.tvbox.osc.ui.activity.UserActivity;

import org.greenrobot.eventbus.Subscribe;

public class JiuZmHelper {
    public JiuZmActivity activity;
    /**
     * LoadThread also posts through this handler to get its result onto the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ActivityResultLauncher<Intent> authorizeLauncher;
    public ActivityResultLauncher<Intent> userLauncher;

    public JiuZmHelper(JiuZmActivity activity) {
        this.activity = activity;
    }

    /** Posted, as init calls this before the launchers are registered. */
    @Subscribe
    public void onInitialization(InitResult result) {
        // EventBus calls this on the posting thread by default; posting moves the work to a later
        // main-loop turn in every case.
        handler.post(() -> {
            activity.hideLoading();
            Class<?> next = result.authorized ? UserActivity.class : AuthorizeActivity.class;
            (result.authorized ? userLauncher : authorizeLauncher).launch(new Intent(activity, next));
        });
    }
}
