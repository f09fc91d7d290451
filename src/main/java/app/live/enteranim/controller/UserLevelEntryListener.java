/*
 * Ties a level entry's container to its animator. On start, the container's UserEnterLevelView, if
 * present, initialises its shaders. On end, the container is detached from the controller's
 * containerView, the running count is decremented, and the controller resets and plays its next
 * entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.ViewGroup;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class UserLevelEntryListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;

    public UserLevelEntryListener(DefaultEntryController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onStart(Animator animator) {
        // Each callback first asks PatchProxy; a supported result means a patch handled the call
        // and the default body is skipped.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68869).isSupported) {
            return;
        }
        UserEnterLevelView view = (UserEnterLevelView) container.findViewById(R.id.view_user_entry);
        if (view != null) {
            view.initShaders();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68870).isSupported) {
            return;
        }
        // Removing the container also removes the level view found at start.
        controller.containerView.removeView(container);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
