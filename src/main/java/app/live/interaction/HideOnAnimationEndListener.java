/*
 * Animator listener that hides the owning HideablePanel's animated view once the animation ends.
 */
package app.live.interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HideablePanel owner;

    public HideOnAnimationEndListener(HideablePanel hideablePanel) {
        this.owner = hideablePanel;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 42606).isSupported) {
            return;
        }
        super.onAnimationEnd(animator);
        // Visibility 8 is View.GONE. It is set after the superclass callback, and onAnimationEnd
        // also fires after a cancel, so a cancelled animation hides the view too.
        this.owner.animatedView.setVisibility(8);
    }
}
