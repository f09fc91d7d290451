/*
 * Closes the turn-off confirmation dialog and does nothing else; the container passed in is not
 * stored.
 */
package app.renberex.invite;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener(InteractAudienceContainerFragment container) {
    }

    @Override public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
