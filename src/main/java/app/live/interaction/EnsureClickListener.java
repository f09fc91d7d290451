package app.live.interaction;

import android.content.DialogInterface;

/**
 * "Ensure" button of ProfileDialog's mute confirmation: logs "confirm", flips the anonymous user's
 * silence (muted false sends true) and closes the confirmation.
 */
public class EnsureClickListener implements DialogInterface.OnClickListener {
    public final ProfileDialog dialog;

    public EnsureClickListener(ProfileDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ProfileDialog.onMuteToastClick(dialog, "confirm");
        dialog.dataLoader.setAnonymousUserSilenced(!dialog.muted, dialog.userId);
        dialogInterface.dismiss();
    }
}
