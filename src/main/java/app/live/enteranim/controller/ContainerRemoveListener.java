/*
 * Holds a controller and a ViewGroup. At the end of the animator it listens to, it removes that
 * group from the controller's containerView, then lowers the running count and starts the next
 * entry through the controller's static helpers.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class ContainerRemoveListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;

    public ContainerRemoveListener(DefaultEntryController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68865).isSupported) {
            return;
        }
        // Removal comes first, so the next entry is started only after this group is detached.
        controller.containerView.removeView(container);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
