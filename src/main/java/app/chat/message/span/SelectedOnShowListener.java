/*
 * Marks the tapped comment view selected in onFailure and does nothing in onSuccess; it is passed
 * to the popup by InteractAudienceView.showPopup, and DeselectedOnDismissListener.onExit later
 * clears the selection.
 */
package app.chat.message.span;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.banner.ActionListener;

public class SelectedOnShowListener implements ActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The comment view that gets selected; the card argument is not kept.
     */
    public final View view;

    public SelectedOnShowListener(InteractAudienceView interactAudienceView, View view) {
        this.view = view;
    }

    @Override
    public void onFailure() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72017).isSupported) {
            this.view.setSelected(true);
        }
    }

    @Override
    public void onSuccess() {
    }
}
