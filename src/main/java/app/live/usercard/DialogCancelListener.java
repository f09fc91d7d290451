/*
 * Records a "cancel" action when the dialog is cancelled, such as by the back key, without
 * dismissing it, since cancelling already closes the dialog.
 */
package app.live.usercard;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final UserCardDialog dialog;

    public DialogCancelListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        UserCardDialog.trackAction(dialog, "cancel");
    }
}
