/*
 * Runs the same end-of-animation teardown for a SpecialEntryPanel: on end, the panel is detached
 * from controller.containerView, then decrementRunningCount and resetAndPlayNext run on the shared
 * controller.
 */
package app.live.enteranim.controller;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.calravex.view.SpecialEntryPanel;
import app.live.enteranim.base.AnimatorCallback;

public class PanelRemoveListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final SpecialEntryPanel panel;

    public PanelRemoveListener(DefaultEntryController controller, SpecialEntryPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68884).isSupported) {
            return;
        }
        // removeView does nothing for a view that is not a child, yet the count is lowered
        // regardless, so each onAnimationEnd call counts as one finished animation.
        controller.containerView.removeView(panel);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
