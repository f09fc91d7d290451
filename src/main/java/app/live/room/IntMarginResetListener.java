/*
 * Animation-end callback that sets the player container's right margin to a stored int and
 * reapplies the layout params, so the container settles on that margin.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds the fragment, the params object to change and the target margin, all given at construction
 * and fixed afterwards.
 */
public class IntMarginResetListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final ViewGroup.MarginLayoutParams params;
    public final int rightMargin;

    public IntMarginResetListener(LivePlayFragment livePlayFragment, ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        super();
        this.fragment = livePlayFragment;
        this.params = marginLayoutParams;
        this.rightMargin = i;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 35931).isSupported) {
            // The same params object given at construction is changed and then passed back to the
            // container, so the new margin is laid out.
            this.params.rightMargin = this.rightMargin;
            this.fragment.playerWidget.getContainerView().setLayoutParams(this.params);
        }
    }
}
