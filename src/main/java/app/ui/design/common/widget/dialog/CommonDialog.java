package app.ui.design.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The app's plain message dialog: a message and a positive button (a button without a listener
 * just closes the dialog), in the builder's theme.
 */
public class CommonDialog extends AlertDialog {

    protected CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /** The dialog's theme; 0 for the context's default dialog theme. */
        public int theme;
        private final Context context;
        private CharSequence message;
        private CharSequence positiveText;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int resId) {
            this.message = context.getText(resId);
            return this;
        }

        public Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(textResId);
            this.positiveListener = listener;
            return this;
        }

        public CommonDialog create() {
            CommonDialog dialog = new CommonDialog(context, theme);
            if (message != null) {
                dialog.setMessage(message);
            }
            if (positiveText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, positiveListener);
            }
            return dialog;
        }
    }
}
