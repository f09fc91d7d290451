/*
 * Plays a user entry held in a ViewGroup. At animation start it prepares the shaders of the
 * UserEnterLevelView found inside. At animation end it detaches the group from the controller's
 * containerView, lowers the running count and starts the next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.ViewGroup;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class UserEntryEndListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;

    public UserEntryEndListener(DefaultEntryController controller, ViewGroup container) {
        this.controller = controller;
        this.container = container;
    }

    @Override
    public void onStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68867).isSupported) {
            return;
        }
        // A container without this child gives null and skips shader setup; the end handling still
        // runs.
        UserEnterLevelView enterView = (UserEnterLevelView) container.findViewById(R.id.view_user_entry);
        if (enterView != null) {
            enterView.initShaders();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68868).isSupported) {
            return;
        }
        // The whole group is removed, which takes the level view inside it along.
        controller.containerView.removeView(container);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
