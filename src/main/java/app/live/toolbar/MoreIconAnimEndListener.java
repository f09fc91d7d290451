/*
 * Restores the MORE toolbar icon when its share guide animation ends. The controller's animation
 * view is cleared, given the static more icon with no background, and has its running animation
 * cancelled.
 */
package app.live.toolbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MoreIconAnimEndListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final PortraitToolbarMoreBehavior controller;

    public MoreIconAnimEndListener(PortraitToolbarMoreBehavior controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 46852).isSupported) {
            return;
        }
        if (controller.animationView != null) {
            controller.animationView.clearAnimation();
            controller.animationView.setBackgroundResource(0);
            controller.animationView.setImageResource(R.drawable.garvinia_ic_more_broadcast);
            controller.animationView.cancelAnimation();
        }
        // The showing flag is cleared before refreshRedDot, so the refresh runs with the share
        // guide marked as not showing.
        controller.shareGuideShowing = false;
        controller.refreshRedDot();
    }
}
