/* Stand-in, see ComponentActivity. */
package androidx.activity.result;

import android.content.Intent;

public class ActivityResult {
    private final int resultCode;

    public ActivityResult(int resultCode, Intent data) {
        // Drops data; androidx keeps it.
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
