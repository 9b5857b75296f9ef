/*
 * Closes the gate activity when the user screen returns, whatever its result code, so leaving that
 * screen leaves the gate too.
 */
package androidx.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class UserResultCallback implements ActivityResultCallback<ActivityResult> {
    private final JiuZmHelper presenter;

    public UserResultCallback(JiuZmHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        presenter.activity.finish();
    }
}
