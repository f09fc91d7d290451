/*
 * Forwards a click on its view to the secondary listener in the dialog params, passing the owning
 * CenterDialog and index 1 as the button slot.
 */
package app.live.interaction;

import android.view.View;

public class ActionSlot1AltClickListener implements View.OnClickListener {
    public final CenterDialog owner;
    public final CenterDialog.CenterDialogParams callbacks;

    public ActionSlot1AltClickListener(CenterDialog owner, CenterDialog.CenterDialogParams callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View v) {
        callbacks.secondaryListener.onClick(owner, 1);
    }
}
