/*
 * Drives the notification container's top margin from a running ValueAnimator. On each frame it
 * writes the animated integer into the shared MarginLayoutParams and reapplies them to the
 * widget's container so that the layout moves.
 */
package app.live.notify;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ContainerMarginUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomNotifyWidget.ContainerAnimator holder;
    public final ViewGroup.MarginLayoutParams params;

    public ContainerMarginUpdater(LiveRoomNotifyWidget.ContainerAnimator holder, ViewGroup.MarginLayoutParams params) {
        this.holder = holder;
        this.params = params;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 70009).isSupported) {
            return;
        }
        Object animatedValue = animation.getAnimatedValue();
        // A frame whose value is not an Integer, or that arrives while containerView is null, is
        // ignored, and the last margin stays in place.
        if (!(animatedValue instanceof Integer) || this.holder.widget.containerView == null) {
            return;
        }
        this.params.topMargin = (Integer) animatedValue;
        // Reapplying the params is what requests a new layout; changing topMargin on the object
        // alone would not move the view.
        this.holder.widget.containerView.setLayoutParams(this.params);
    }

}
