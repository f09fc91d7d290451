/*
 * Animation-end callback that writes a stored right margin into the player container's layout
 * params and reapplies them, so the container settles on that margin when the animation stops.
 */
package app.live.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.chatroom.LivePlayFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Restores the player container's right margin from a float once an animation finishes.
 */
public class FloatMarginResetListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LivePlayFragment fragment;
    public final float margin;
    public final ViewGroup.MarginLayoutParams params;

    public FloatMarginResetListener(LivePlayFragment livePlayFragment, ViewGroup.MarginLayoutParams marginLayoutParams, float f) {
        super();
        this.fragment = livePlayFragment;
        this.params = marginLayoutParams;
        this.margin = f;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        if (!PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 35932).isSupported) {
            // The cast truncates toward zero, so a margin of 12.7 becomes 12 and -3.5 becomes -3.
            this.params.rightMargin = (int) this.margin;
            // The params are passed back through setLayoutParams so that the changed margin is
            // laid out; changing the params object alone does not request a new layout.
            this.fragment.playerWidget.getContainerView().setLayoutParams(this.params);
        }
    }
}
