/*
 * Chains animations in the group combo view: when the animator it is attached to ends, it starts
 * the view's combo animation and passes on the same end callback.
 */
package app.live.gift.panel;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.AnimatorAdapter;

public class ComboGroupEndListener extends AnimatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable onEnd;
    public final LiveGiftGroupComboViewNew view;

    public ComboGroupEndListener(LiveGiftGroupComboViewNew liveGiftGroupComboViewNew, Runnable runnable) {
        this.view = liveGiftGroupComboViewNew;
        this.onEnd = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // This also runs after a cancel, because Android reports end after cancel, so a cancelled
        // first stage still starts the combo animation.
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 63085).isSupported) {
            LiveGiftGroupComboViewNew.startComboAnimationOf(this.view, this.onEnd);
        }
    }
}
