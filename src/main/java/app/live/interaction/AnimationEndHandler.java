/*
 * Animator listener that, once an animation finishes, calls the owning ExpandablePanel's
 * handleAnimationEnd, but only while that panel's shouldHandleAnimationEnd flag is set.
 */
package app.live.interaction;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AnimationEndHandler extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ExpandablePanel owner;

    public AnimationEndHandler(ExpandablePanel expandablePanel) {
        this.owner = expandablePanel;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        ExpandablePanel expandablePanel;
        // The owner is read into a local and its flag checked here. When the flag is false the end
        // event is ignored, so the panel decides whether a finished animation has any effect.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 42920).isSupported || !(expandablePanel = this.owner).shouldHandleAnimationEnd) {
            return;
        }
        if (PatchProxy.proxy(new Object[]{expandablePanel}, null, ExpandablePanel.changeQuickRedirect, true, 42958).isSupported) {
            return;
        }
        expandablePanel.handleAnimationEnd();
    }
}
