/*
 * Routes a view click to the secondary listener of the dialog params with the owning CenterDialog
 * and index 1, the same call ActionSlot1AltClickListener makes.
 */
package app.live.interaction;

import android.view.View;

public class ActionSlot1ClickListener implements View.OnClickListener {
    public final CenterDialog owner;
    public final CenterDialog.CenterDialogParams callbacks;

    public ActionSlot1ClickListener(CenterDialog owner, CenterDialog.CenterDialogParams callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View v) {
        callbacks.secondaryListener.onClick(owner, 1);
    }
}
