/*
 * Handles the authorization screen's return: a RESULT_OK marks access granted in AppConfig, and
 * either way the helper gets an InitResult, so it opens the user screen or the authorization
 * screen again.
 */
package androidx.base;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class AuthorizeResultCallback implements ActivityResultCallback<ActivityResult> {
    private final JiuZmHelper presenter;

    public AuthorizeResultCallback(JiuZmHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        boolean authorized = result.getResultCode() == Activity.RESULT_OK;
        if (authorized) {
            // AppConfig.instance must already be set, or this throws before the helper is told.
            AppConfig.instance.initialized = true;
        }
        presenter.onInitialization(new InitResult(authorized));
    }
}
