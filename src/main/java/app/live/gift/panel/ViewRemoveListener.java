/*
 * Animator listener that passes the stored view to the host's onSingleTap once its animation ends.
 */
package app.live.gift.panel;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.AnimatorAdapter;

public class ViewRemoveListener extends AnimatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GiftPanelViewHolder host;
    public final View view;

    public ViewRemoveListener(GiftPanelViewHolder giftPanelViewHolder, View view2) {
        this.host = giftPanelViewHolder;
        this.view = view2;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 62677).isSupported) {
            // This also runs after a cancel, because Android calls onAnimationEnd after
            // onAnimationCancel, so the tap is delivered either way.
            this.host.onSingleTap(this.view);
        }
    }
}
