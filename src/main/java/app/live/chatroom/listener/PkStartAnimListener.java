/*
 * When an animation starts, it shows the MVP widget's progress view and then schedules pkAnimator
 * to start after a delay. The timer is wrapped with the widget's getLifecycleScope() converter
 * before it is subscribed.
 */
package app.live.chatroom.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bytedance.android.live.renberex.chatroom.chatroom.LinkPKMvpWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class PkStartAnimListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final LinkPKMvpWidget widget;

    public PkStartAnimListener(LinkPKMvpWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 13510).isSupported) {
            return;
        }
        // The progress view becomes visible at once, and the timer below only affects pkAnimator.
        widget.progressView.setVisibility(View.VISIBLE);
        // start the pk animation after 10 seconds
        Single.timer(10L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .as(widget.getLifecycleScope())
                .b(val -> {
                    // The delayed callback has its own patch id, so a patch can replace just the
                    // delayed start without affecting the visibility change.
                    if (PatchProxy.proxy(new Object[]{val}, this, changeQuickRedirect, false, 13511).isSupported) {
                        return;
                    }
                    widget.pkAnimator.start();
                });
    }
}
