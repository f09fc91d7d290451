/*
 * Forwards a click on its view to the primary listener in the dialog params, passing the owning
 * CenterDialog and index 0.
 */
package app.live.interaction;

import android.view.View;

public class ActionSlot0ClickListener implements View.OnClickListener {
    public final CenterDialog owner;
    public final CenterDialog.CenterDialogParams callbacks;

    public ActionSlot0ClickListener(CenterDialog owner, CenterDialog.CenterDialogParams callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View v) {
        callbacks.primaryListener.onClick(owner, 0);
    }
}
