/*
 * Sets the animationEnded flag on an AdjustPercentBar when the animator it listens to finishes,
 * then passes the event on to the adapter's default handler.
 */
package effect.ui.bar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.live.effect.base.AdjustPercentBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PercentBarEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdjustPercentBar bar;

    public PercentBarEndListener(AdjustPercentBar adjustPercentBar) {
        this.bar = adjustPercentBar;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 10912).isSupported) {
            return;
        }
        // Android also calls onAnimationEnd after a cancel, so the flag is set whether the
        // animation completes or is cancelled.
        this.bar.animationEnded = true;
        super.onAnimationEnd(animator);
    }
}
