/*
 * Removes a single View once its animator ends, then lowers the controller's running count and has
 * the controller reset and play the next entry; nothing happens at animation start.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class ViewRemoveListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final View view;

    public ViewRemoveListener(DefaultEntryController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void onStart(Animator animator) {

    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68885).isSupported) {
            return;
        }
        // The removal precedes the count change and resetAndPlayNext, so the next entry begins
        // with this view already gone.
        controller.containerView.removeView(view);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
