/*
 * Controls what follows the notification's entry animation. When that animation starts, the layout
 * is shown. When it ends, the display animation starts, 1700 is deducted from the widget's
 * remainingShowTime, and the code checks whether the first text line overflows. Text that fits
 * schedules the exit animation directly, while overflowing text is scrolled by animateScroll after
 * 500 ms, and DelayedStartListener then schedules the exit. Each delayed step re-checks
 * isViewValid before touching the views.
 */
package app.live.notify;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.PathInterpolator;

import com.bytedance.android.livesdk.interactivity.notifications.LiveRoomNotifyWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.ui.toast.RtlUtils;

public class MarqueeAnimationListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final LiveRoomNotifyWidget widget;

    public MarqueeAnimationListener(LiveRoomNotifyWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Nothing runs if the view is no longer valid. With no currentMessage the end is ignored
        // and no exit is scheduled.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 70000).isSupported || !this.widget.isViewValid()) {
            return;
        }
        LiveRoomNotifyWidget liveRoomNotifyWidget = this.widget;
        if (liveRoomNotifyWidget.currentMessage != null) {
            liveRoomNotifyWidget.displayAnimatorSet.start();
            boolean overLength = false;
            int dis = 0;
            // Without a Layout, dis stays 0 and the text is treated as fitting.
            if (this.widget.messageTextView.getLayout() != null) {
                // How far the first line of text overflows the visible text area
                dis = (int) this.widget.messageTextView.getLayout().getLineWidth(0) - ((this.widget.messageTextView.getWidth() == 0 ? this.widget.messageTextView.getMeasuredWidth() : this.widget.messageTextView.getWidth()) - this.widget.messageTextView.getCompoundPaddingRight() - this.widget.messageTextView.getCompoundPaddingLeft());
                overLength = dis > 0;
            }
            LiveRoomNotifyWidget liveRoomNotifyWidget2 = this.widget;
            // 1700 is taken off before either branch, so both the direct exit delay and
            // DelayedStartListener see the reduced value.
            liveRoomNotifyWidget2.remainingShowTime -= 1700;
            if (!overLength) {
                View view = liveRoomNotifyWidget2.contentView;
                Runnable runnable = () -> {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 69999).isSupported) {
                        return;
                    }
                    if (this.widget.isViewValid()) {
                        this.widget.exitAnimatorSet.start();
                    }
                };
                long j = this.widget.remainingShowTime;
                // With 3000 left the exit starts after 1300 ms. If nothing is left, as when 1000
                // becomes -700, a 2000 ms default is used instead.
                view.postDelayed(runnable, j > 0 ? j : 2000);
                return;
            }
            // dis is copied to an effectively final local so the lambda can use it; the scroll
            // begins 500 ms later.
            int finalDis = dis;
            liveRoomNotifyWidget2.contentView.postDelayed(()-> animateScroll(finalDis), 500);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 69998).isSupported) {
            return;
        }
        this.widget.notifyLayout.setVisibility(View.VISIBLE);
    }

    public void animateScroll(int dis) {
        if (PatchProxy.proxy(new Object[]{new Integer(dis)}, this, changeQuickRedirect, false, 70001).isSupported || !this.widget.isViewValid()) {
            return;
        }
        int targetX = dis;
        // In right-to-left layouts with text already scrolled, the target is measured back from
        // the current offset, so scrollX 50 and dis 120 give -70. Otherwise the text scrolls to x
        // = dis.
        if (this.widget.messageTextView.getScrollX() != 0 && RtlUtils.isRtl(this.widget.context)) {
            targetX = this.widget.messageTextView.getScrollX() - dis;
        }
        ObjectAnimator animator = ObjectAnimator.ofInt(this.widget.messageTextView, "scrollX", targetX).setDuration(2000);
        // The control points 0.42, 0, 0.58, 1 give an ease-in-out curve over the 2000 ms scroll.
        animator.setInterpolator(new PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f));
        animator.addListener(new DelayedStartListener(this));
        animator.start();
    }

}
