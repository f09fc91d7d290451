/*
 * Handles the back button of AdCommentDialog. A click passes the fragment given at construction to
 * the static closeDialog, which notifies closeListener and then dismisses the dialog.
 */
package ad.player.dialog;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CloseClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdCommentDialog fragment;

    public CloseClickListener(AdCommentDialog adCommentDialogFragment) {
        this.fragment = adCommentDialogFragment;
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 129369).isSupported) {
            return;
        }
        AdCommentDialog.closeDialog(this.fragment);
    }
}
