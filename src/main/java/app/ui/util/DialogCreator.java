package app.ui.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * Progress dialogs shown while a request is pending; the caller keeps the dialog and dismisses it
 * when the request ends.
 */
public final class DialogCreator {

    private DialogCreator() {
    }

    /**
     * Builds a spinner dialog without a message; the caller shows it and dismisses it.
     */
    public static ProgressDialog create(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return dialog;
    }

    /**
     * Shows a spinner dialog with the given message and returns it.
     */
    public static ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = create(context);
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }

    /**
     * Shows a spinner dialog without a message over the activity and returns it.
     */
    public static ProgressDialog getProgressDialogByStyle(Activity activity) {
        ProgressDialog dialog = create(activity);
        dialog.show();
        return dialog;
    }
}
