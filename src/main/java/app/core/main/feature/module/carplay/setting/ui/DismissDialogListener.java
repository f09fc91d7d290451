/*
 * One shared listener that closes whatever dialog it is attached to.
 */
package app.core.main.feature.module.carplay.setting.ui;

import android.content.DialogInterface;

/** A dialog button that only closes the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    private DismissDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null dialog is ignored.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
