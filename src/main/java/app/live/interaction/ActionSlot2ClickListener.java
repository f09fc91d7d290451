/*
 * Routes a view click to the tertiary listener of the dialog params with the owning CenterDialog
 * and index 2, the index ActionSlot2AltClickListener sends to the middle listener.
 */
package app.live.interaction;

import android.view.View;

public class ActionSlot2ClickListener implements View.OnClickListener {
    public final CenterDialog owner;
    public final CenterDialog.CenterDialogParams callbacks;

    public ActionSlot2ClickListener(CenterDialog owner, CenterDialog.CenterDialogParams callbacks) {
        this.owner = owner;
        this.callbacks = callbacks;
    }

    @Override
    public void onClick(View v) {
        callbacks.tertiaryListener.onClick(owner, 2);
    }
}
