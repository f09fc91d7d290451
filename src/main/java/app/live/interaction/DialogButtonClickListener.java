/*
 * Click handler for the right button of theme-3 CenterDialogs; it forwards the click to the
 * tertiary listener stored in the dialog params.
 */
package app.live.interaction;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DialogButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final CenterDialog dialog;
    public final CenterDialog.CenterDialogParams params;

    public DialogButtonClickListener(CenterDialog dialog, CenterDialog.CenterDialogParams params) {
        this.dialog = dialog;
        this.params = params;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43160).isSupported) {
            return;
        }
        // The listener is read at click time and called without a null check, so a tertiary
        // listener must be set before this button is clicked.
        this.params.tertiaryListener.onClick(this.dialog, 3);
    }
}
