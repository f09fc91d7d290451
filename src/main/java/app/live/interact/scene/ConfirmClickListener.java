package app.live.interact.scene;

import android.content.DialogInterface;

/**
 * Confirm of the scene panel's switch confirmation when leaving the KTV room, or the chat room during a
 * battle: closes the confirmation and switches the room from fromScene to toScene.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final SceneSwitchDialog dialog;
    private final int fromScene;
    private final int toScene;

    public ConfirmClickListener(SceneSwitchDialog dialog, int fromScene, int toScene) {
        this.dialog = dialog;
        this.fromScene = fromScene;
        this.toScene = toScene;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        confirmDialog.dismiss();
        SceneSwitchDialog.switchSceneDirect(dialog, fromScene, toScene);
    }
}
