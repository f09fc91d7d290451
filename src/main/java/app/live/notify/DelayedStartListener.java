/*
 * Runs after the marquee scroll started by MarqueeAnimationListener ends and schedules the
 * widget's exit animation on the content view. The exit starts only if the widget's view is still
 * valid when the delay expires.
 */
package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DelayedStartListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MarqueeAnimationListener owner;

    public DelayedStartListener(MarqueeAnimationListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 69997).isSupported) {
            return;
        }
        View contentView = owner.widget.contentView;
        Runnable runnable = () -> {
            // Inside the lambda, this is the listener, so the listener's own PatchProxy check can
            // skip the exit.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69996).isSupported) {
                return;
            }
            if (owner.widget.isViewValid()) {
                owner.widget.exitAnimatorSet.start();
            }
        };
        // remainingShowTime has already been reduced by 1700, and the scroll itself took 2000 ms.
        // With 5000 left the delay is 500 + 3000 = 3500 ms; with 2000 or less it is a flat 500 ms.
        long j = owner.widget.remainingShowTime;
        // Waits out any display time left beyond the scroll before exiting
        contentView.postDelayed(runnable, j > 2000 ? 500 + (j - 2000) : 500);
    }
}
