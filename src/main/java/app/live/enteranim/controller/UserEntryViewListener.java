/*
 * Pairs a level-entry container with a companion view under one animator. Start prepares shaders
 * on the UserEnterLevelView inside the container. End removes both the container and the view from
 * the controller's containerView, then lowers the running count and plays the next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.android.live.interactivity.R;
import com.bytedance.android.livesdk.interactivity.enteranim.view.UserEnterLevelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.enteranim.base.AnimatorCallback;

public class UserEntryViewListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final ViewGroup container;
    public final View view;

    public UserEntryViewListener(DefaultEntryController controller, ViewGroup container, View view) {
        this.controller = controller;
        this.container = container;
        this.view = view;
    }

    @Override
    public void onStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68871).isSupported) {
            return;
        }
        // findViewById is generic here, so no cast is written; a missing child yields null and
        // shader setup is skipped.
        UserEnterLevelView enterView = container.findViewById(R.id.view_user_entry);
        if (enterView != null) {
            enterView.initShaders();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68872).isSupported) {
            return;
        }
        // Both removals happen before the count drops, so the next entry starts with neither view
        // attached.
        controller.containerView.removeView(container);
        controller.containerView.removeView(view);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
