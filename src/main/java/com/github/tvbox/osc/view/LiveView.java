/*
 * Shows a live-preview area whose tap opens LivePlayActivity for a logged-in user, or otherwise a
 * login dialog that leads to UserActivity. The TextureView's surface events go to a
 * TextureListener that is given this view. The IjkMediaPlayer in player is paused and resumed
 * through application-wide activity callbacks, which react only to the activity that is this
 * view's context. Detaching dismisses the dialog, stops and releases the player, and unregisters
 * those callbacks.
 */
package com.github.tvbox.osc.view;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.base.ConfirmDialog;
import androidx.base.UserSession;
import androidx.base.TextureListener;

import com.github.tvbox.osc.base.App;
import com.github.tvbox.osc.ui.activity.LivePlayActivity;
import com.github.tvbox.osc.ui.activity.UserActivity;
import com.haiou.cn.R;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class LiveView extends RelativeLayout implements View.OnClickListener {

    public TextureView textureView;
    /**
     * Nothing in this class assigns player, and every use checks it for null first.
     */
    public IjkMediaPlayer player;
    public ConfirmDialog loginDialog;
    public Surface surface;

    public LiveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        RelativeLayout.inflate(context, R.layout.layout_live, this);

        View playLayout = findViewById(R.id.playLayout);
        playLayout.setOnClickListener(this);

        textureView = findViewById(R.id.textureView);
        textureView.setSurfaceTextureListener(new TextureListener(this));

        // lifecycleCallbacks is a field initializer, so it is already set when registered here.
        // Registration is application-wide and is paired with the unregister in
        // onDetachedFromWindow.
        App.instance.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.playLayout) {
            // A non-null user from getUser counts as logged in.
            if (UserSession.getUser("") != null) {
                Intent intent = new Intent(getContext(), LivePlayActivity.class);
                getContext().startActivity(intent);
            } else {
                // A new dialog is built on each tap made without a user. Each of its three
                // listener methods dismisses it, and confirm opens UserActivity first.
                loginDialog = new ConfirmDialog(getContext(), "请登陆后观看直播", "确认", "取消", new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void cancel() {
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(getContext(), UserActivity.class);
                        getContext().startActivity(intent);
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onCancelClick() {
                        loginDialog.dismiss();
                    }

                });

                if (!loginDialog.isShowing()) {
                    loginDialog.show();
                }
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
        if (player != null) {
            try {
                // stop and release share one try block, so a failure in stop skips release and is
                // only printed.
                player.stop();
                player.release();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        App.instance.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // Application callbacks fire for every activity, so events from any other activity are
            // ignored.
            if (activity != getContext()) return;
            if (player != null) {
                try {
                    player.start();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
            if (activity != getContext()) return;
            if (player != null) {
                try {
                    // The player is only paused, so the same instance can be started again when
                    // the activity resumes.
                    player.pause();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    };
}
