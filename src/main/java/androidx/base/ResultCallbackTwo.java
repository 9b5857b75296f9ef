package androidx.base;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public class ResultCallbackTwo implements ActivityResultCallback<ActivityResult> {
    private final JiuZmHelper presenter;

    public ResultCallbackTwo(JiuZmHelper presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        presenter.activity.finish();
    }
}
