package app.live.interact.scene;

import android.content.DialogInterface;

/**
 * Cancel of the scene panel's switch confirmation when leaving the KTV room, or the chat room during a
 * battle: closes only the confirmation, the scene panel stays open.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    private DismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
