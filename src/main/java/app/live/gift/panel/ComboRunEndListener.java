/*
 * Forwards the end of an animation in the group combo view to a callback supplied by the caller.
 */
package app.live.gift.panel;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.common.util.AnimatorAdapter;

public class ComboRunEndListener extends AnimatorAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final Runnable onEnd;
    public final LiveGiftGroupComboViewNew view;

    public ComboRunEndListener(LiveGiftGroupComboViewNew liveGiftGroupComboViewNew, Runnable runnable) {
        this.view = liveGiftGroupComboViewNew;
        this.onEnd = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 63088).isSupported) {
            // onEnd is run without a null check, so it must be non-null. Because end also follows
            // a cancel, the callback fires either way.
            this.onEnd.run();
        }
    }
}
