/*
 * Tears down one entry animation whose content is a ViewGroup: when the animator ends, the group
 * leaves the controller's containerView, the controller's running count drops, and the controller
 * resets and plays its next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class ContainerRemoveEndListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;

    public ContainerRemoveEndListener(DefaultEntryController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // If PatchProxy reports that a patch handled the call, the default teardown is skipped
        // entirely.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68866).isSupported) {
            return;
        }
        controller.containerView.removeView(container);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
