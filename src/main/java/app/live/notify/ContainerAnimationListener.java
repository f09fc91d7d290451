/*
 * Handles a container animation of the live-room notification widget. At the start it cancels the
 * widget's enter, exit and display animator sets so that none of them keeps driving the views. At
 * the end it hides the notification layout, resets the container's top margin to originalTopMargin
 * and reports the message as finished to IndicatorNotifier.
 */
package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.datacenter.util.IndicatorNotifier;

public class ContainerAnimationListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomNotifyWidget.ContainerAnimator holder;

    public ContainerAnimationListener(LiveRoomNotifyWidget.ContainerAnimator holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // When PatchProxy reports the call as supported, the whole body is skipped, including the
        // super call.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 70008).isSupported) {
            return;
        }
        super.onAnimationEnd(animation);
        // 8 is View.GONE, so the layout stops taking space before the margin is restored.
        UIUtils.setViewVisibility(this.holder.widget.notifyLayout, 8);
        UIUtils.updateLayoutMargin(this.holder.widget.containerView, -3, this.holder.widget.originalTopMargin, -3, -3);
        IndicatorNotifier.INSTANCE.onMessageFinish();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 70007).isSupported) {
            return;
        }
        super.onAnimationStart(animator);
        // Each of the three sets may be null and is then skipped.
        AnimatorSet animatorSet = this.holder.widget.enterAnimatorSet;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        AnimatorSet animatorSet2 = this.holder.widget.exitAnimatorSet;
        if (animatorSet2 != null) {
            animatorSet2.cancel();
        }
        AnimatorSet animatorSet3 = this.holder.widget.displayAnimatorSet;
        if (animatorSet3 != null) {
            animatorSet3.cancel();
        }
    }

}
