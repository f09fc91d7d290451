/*
 * Handles the dialog's cancel button by recording a "cancel" action through
 * UserCardDialog.trackAction and then dismissing the clicked dialog.
 */
package app.live.usercard;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public final UserCardDialog dialog;

    public CancelClickListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserCardDialog.trackAction(dialog, "cancel");
        dialogInterface.dismiss();
    }
}
