package app.live.interact.scene;

import android.content.DialogInterface;

/**
 * Cancel of the scene panel's switch confirmation when leaving the chat room during a battle: closes
 * only the confirmation, the scene panel stays open.
 */
public final class ChatRoomDismissClickListener implements DialogInterface.OnClickListener {
    public static final ChatRoomDismissClickListener INSTANCE = new ChatRoomDismissClickListener();

    private ChatRoomDismissClickListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
