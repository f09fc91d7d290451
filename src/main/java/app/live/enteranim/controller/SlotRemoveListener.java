/*
 * Drives a UserEnterBgView slot paired with a second view through one animator. At start it
 * triggers the slot's overflow scroll and light view setup. At end it removes both the slot and
 * the view from the controller's containerView, then lowers the running count and plays the next
 * entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.calravex.view.UserEnterBgView;
import app.live.enteranim.base.AnimatorCallback;

public class SlotRemoveListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final UserEnterBgView slot;
    public final View view;

    public SlotRemoveListener(DefaultEntryController controller, UserEnterBgView slot, View view) {
        this.controller = controller;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public void onStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68878).isSupported) {
            return;
        }
        slot.animateOverflowScroll();
        slot.setupLightView();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68879).isSupported) {
            return;
        }
        // Both views are detached before the count changes, so the next entry never starts with
        // either of them still attached.
        controller.containerView.removeView(slot);
        controller.containerView.removeView(view);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
