/*
 * Collects a dialog's title and message resource ids, message text, button ids and listeners in
 * fields, and create() copies them onto a platform AlertDialog.Builder, leaving out any part whose
 * id is 0 or whose text is null. Each create() call makes a new dialog from the fields as they are
 * at that moment, so one builder can make several dialogs.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds the app's alert dialogs: a title, a message and up to two buttons, in the theme set in
 * themeResId (0 = the context's default alert theme). build() ends the chain; show() or create()
 * makes the dialog.
 */
public class AlertDialogBuilder {
    public final Context context;
    public int themeResId;
    private int titleRes;
    private int messageRes;
    private CharSequence messageText;
    private int positiveRes;
    private int negativeRes;
    private DialogInterface.OnClickListener positiveListener;
    private DialogInterface.OnClickListener negativeListener;

    public AlertDialogBuilder(Context context) {
        this.context = context;
    }

    public static AlertDialogBuilder create(Context context) {
        return new AlertDialogBuilder(context);
    }

    public AlertDialogBuilder setTitle(int resId) {
        titleRes = resId;
        return this;
    }

    public AlertDialogBuilder setMessage(int resId) {
        messageRes = resId;
        // Clears any earlier text so that create() uses this id; whichever setMessage call came
        // last wins.
        messageText = null;
        return this;
    }

    public AlertDialogBuilder setMessage(CharSequence message) {
        messageText = message;
        // Zeroes the id, so a null message here leaves the dialog with no message rather than an
        // earlier id.
        messageRes = 0;
        return this;
    }

    public AlertDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
        positiveRes = resId;
        positiveListener = listener;
        return this;
    }

    public AlertDialogBuilder setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
        negativeRes = resId;
        negativeListener = listener;
        return this;
    }

    public AlertDialogBuilder build() {
        return this;
    }

    public Dialog create() {
        AlertDialog.Builder builder = themeResId != 0 ? new AlertDialog.Builder(context, themeResId) : new AlertDialog.Builder(context);
        if (titleRes != 0) {
            builder.setTitle(titleRes);
        }
        // The text is checked first, but the two setMessage overloads clear each other, so at most
        // one of them is set.
        if (messageText != null) {
            builder.setMessage(messageText);
        } else if (messageRes != 0) {
            builder.setMessage(messageRes);
        }
        // A button whose id is 0 is left out even when it has a listener; a nonzero id with a null
        // listener is passed on as it is.
        if (positiveRes != 0) {
            builder.setPositiveButton(positiveRes, positiveListener);
        }
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, negativeListener);
        }
        return builder.create();
    }

    /** Makes the dialog, shows it and gives it back. */
    public Dialog show() {
        Dialog dialog = create();
        dialog.show();
        return dialog;
    }
}
