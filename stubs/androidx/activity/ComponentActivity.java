/* Stand-in for androidx.activity, an AAR Maven cannot put on a class path: activity results. */
package androidx.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.List;

public class ComponentActivity extends Activity {
    private final List<ActivityResultCallback<ActivityResult>> callbacks = new ArrayList<>();

    /**
     * The contract is ignored and request codes count from 0 in registration order; androidx takes
     * codes from its ActivityResultRegistry.
     */
    public ActivityResultLauncher<Intent> registerForActivityResult(
            ActivityResultContracts.StartActivityForResult contract, ActivityResultCallback<ActivityResult> callback) {
        int requestCode = callbacks.size();
        callbacks.add(callback);
        return intent -> startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < callbacks.size()) {
            callbacks.get(requestCode).onActivityResult(new ActivityResult(resultCode, data));
        }
    }
}
