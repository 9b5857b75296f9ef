/*
 * Hosts a screen that shows an image requested through VipApi.getRwm and passes most of its work
 * to a JiuZmHelper presenter. init starts the presenter's LoadThread, subscribes the presenter to
 * EventBus and gives it two activity-result launchers. onDestroy removes that subscription, clears
 * pending handler work and drops the presenter's activity reference.
 */
package com.github.tvbox.osc.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.base.AuthorizeResultCallback;
import androidx.base.UserResultCallback;
import androidx.base.JiuZmHelper;
import androidx.base.LoadCallback;
import androidx.base.LoadThread;
import androidx.base.AppConfig;
import androidx.base.VipApi;
import androidx.base.RwmCallback;
import androidx.base.InitResult;

import com.github.tvbox.osc.base.BaseActivity;
import com.haiou.cn.R;

import org.greenrobot.eventbus.EventBus;

public class JiuZmActivity extends BaseActivity{
    public JiuZmHelper presenter;


    public ImageView rwmImageView;
    public View loadingView;

    @Override
    public int getLayoutResID() {
        return R.layout.jiu_zm;
    }

    @Override
    public void init() {
        rwmImageView = this.findViewById(R.id.rwmImageView1);
        loadingView = findViewById(R.id.loadingTipsLayout);
        VipApi.getRwm(new RwmCallback(this));

        // The loading view is hidden here but made visible again at the end of init, so it is
        // showing once init returns.
        hideLoading();
        presenter = new JiuZmHelper(this);
        new LoadThread(presenter, new LoadCallback(presenter)).start();
        EventBus.getDefault().register(presenter);
        // AppConfig.instance is created lazily. When it is already initialized, the presenter gets
        // a successful InitResult at once instead of waiting for one.
        if (AppConfig.instance == null) {
            AppConfig.instance = new AppConfig();
        }
        if (AppConfig.instance.initialized) {
            presenter.onInitialization(new InitResult(true));
        }
        // AndroidX allows registerForActivityResult only before the activity is started, so both
        // launchers are created during init and stored on the presenter.
        presenter.authorizeLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new AuthorizeResultCallback(presenter));
        presenter.userLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new UserResultCallback(presenter));
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing activity and removing every queued message and callback (the null token matches
        // all) keeps late work from reaching this destroyed screen.
        presenter.activity = null;
        presenter.handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(presenter);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            // Back is consumed, so this screen cannot be left with the Back key.
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
