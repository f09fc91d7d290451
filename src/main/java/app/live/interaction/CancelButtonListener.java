package app.live.interaction;

import android.content.DialogInterface;

/**
 * "Cancel" button of ProfileDialog's mute confirmation: logs "cancel" and closes the confirmation.
 */
public class CancelButtonListener implements DialogInterface.OnClickListener {
    public final ProfileDialog dialog;

    public CancelButtonListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ProfileDialog.onMuteToastClick(dialog, "cancel");
        dialogInterface.dismiss();
    }
}
