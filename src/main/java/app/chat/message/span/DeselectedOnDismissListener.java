/*
 * Clears the selected state of the comment view when the popup built in
 * InteractAudienceView.showPopup exits, undoing what SelectedOnShowListener set.
 */
package app.chat.message.span;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.banner.StateListener;

public class DeselectedOnDismissListener implements StateListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The comment view whose selected state is cleared; the card argument to the constructor is
     * not kept.
     */
    public final View view;

    public DeselectedOnDismissListener(InteractAudienceView interactAudienceView, View view) {
        this.view = view;
    }

    @Override
    public void onEnter() {
    }

    @Override
    public void onExit() {
        // Skipped when a Robust patch handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72018).isSupported) {
            this.view.setSelected(false);
        }
    }
}
