/*
 * Routes a view click to the middle listener of the dialog params, passing the owning CenterDialog
 * and index 2; the clicked view itself is not passed on.
 */
package app.live.interaction;

import android.view.View;

public class ActionSlot2AltClickListener implements View.OnClickListener {
    public final CenterDialog owner;
    public final CenterDialog.CenterDialogParams callbacks;

    public ActionSlot2AltClickListener(CenterDialog owner, CenterDialog.CenterDialogParams callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View v) {
        callbacks.middleListener.onClick(owner, 2);
    }
}
