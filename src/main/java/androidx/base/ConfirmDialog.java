/*
 * An AlertDialog with a message and two buttons that routes confirm, the cancel button and any
 * other cancellation to three separate listener methods.
 */
package androidx.base;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog extends AlertDialog {

    public interface ConfirmListener {
        void cancel();

        void onConfirm();

        void onCancelClick();
    }

    public ConfirmDialog(Context context, String message, String confirmText, String cancelText, ConfirmListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, cancelText, (dialog, which) -> listener.onCancelClick());
        // A button click dismisses rather than cancels, so this runs only for back or similar
        // cancels.
        setOnCancelListener(dialog -> listener.cancel());
    }
}
