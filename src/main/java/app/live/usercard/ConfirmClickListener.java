/*
 * Handles the confirm button: it records a "confirm" action, flips the anonymous-user silence
 * setting for the dialog's room when a mute controller exists, then dismisses the dialog.
 */
package app.live.usercard;

import android.content.DialogInterface;

import live.mute.MuteController;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final UserCardDialog dialog;

    public ConfirmClickListener(UserCardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        UserCardDialog.trackAction(this.dialog, "confirm");
        MuteController muteController = this.dialog.muteController;
        if (muteController != null) {
            // Passes the inverse of isSilenced, so a silenced user becomes unsilenced and an
            // unsilenced one becomes silenced.
            muteController.setAnonymousUserSilenced(!this.dialog.isSilenced, this.dialog.room.getId());
        }
        dialogInterface.dismiss();
    }
}
