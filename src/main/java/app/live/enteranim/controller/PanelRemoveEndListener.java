/*
 * Ends the display of an EnterAnimPanel: once the animator finishes, the panel is removed from the
 * controller's containerView, and the controller is told one fewer animation is running before it
 * resets and moves on to the next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.calravex.view.EnterAnimPanel;
import app.live.enteranim.base.AnimatorCallback;

public class PanelRemoveEndListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final EnterAnimPanel panel;

    public PanelRemoveEndListener(DefaultEntryController controller, EnterAnimPanel panel) {
        this.controller = controller;
        this.panel = panel;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // A supported PatchProxy result means a patch took over, so nothing is removed here.
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68887).isSupported) {
            return;
        }
        controller.containerView.removeView(panel);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
