/*
 * Runs a special entry held in a ViewGroup. At animation start it finds the UserSpecialEntryView
 * inside and, when the content overflows its scroll view, scrolls it across. At end it removes the
 * group from the controller's containerView, lowers the running count and plays the next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserSpecialEntryView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class SpecialEntryListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;

    public SpecialEntryListener(DefaultEntryController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68889).isSupported) {
            return;
        }
        // The lookup returns null when the container lacks this view, in which case nothing is
        // scrolled.
        UserSpecialEntryView view = (UserSpecialEntryView) container.findViewById(R.id.view_user_special_entry);
        if (view != null && !PatchProxy.proxy(new Object[0], view, UserSpecialEntryView.changeQuickRedirect, false,
                69068).isSupported) {
            // Scroll the content across when it is wider than its scroll container
            View content = view.content;
            if (content != null && view.scrollView != null) {
                // Example: content 500 px wide in a 300 px scroll view gives a range of 200, so
                // scrollX is animated from 0 to 200 over scrollDuration. A range of 0 or less, as
                // when both widths are still 0, starts no animation.
                int scrollRange = content.getWidth() - view.scrollView.getWidth();
                if (scrollRange > 0) {
                    ObjectAnimator.ofInt(view.scrollView, "scrollX", 0, scrollRange).setDuration(view.scrollDuration).start();
                }
            }
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68890).isSupported) {
            return;
        }
        controller.containerView.removeView(container);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
