/*
 * Shows a UserEnterBgView slot while its animator runs and afterwards removes only the companion
 * view, leaving the slot in the controller's containerView. Start fades in the slot's light view
 * and triggers its overflow scroll and light setup. End lowers the controller's running count and
 * plays the next entry.
 */
package app.live.enteranim.controller;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.calravex.view.UserEnterBgView;
import app.live.enteranim.base.AnimatorCallback;

public class SlotVisibleListener extends AnimatorCallback {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final DefaultEntryController controller;
    public final UserEnterBgView slot;
    public final View view;

    public SlotVisibleListener(DefaultEntryController controller, UserEnterBgView slot, View view) {
        this.controller = controller;
        this.slot = slot;
        this.view = view;
    }

    @Override
    public void onStart(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68882).isSupported) {
            return;
        }
        UserEnterBgView slot = this.slot;
        // Fade in the light icon of the slot
        if (!PatchProxy.proxy(new Object[0], slot, UserEnterBgView.changeQuickRedirect, false, 68975).isSupported) {
            slot.lightView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(slot.lightView, "alpha", 0.0F, 1.0F).setDuration(334L).start();
        }
        this.slot.animateOverflowScroll();
        this.slot.setupLightView();
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 68883).isSupported) {
            return;
        }
        // Only view is removed here; slot stays attached to the container.
        controller.containerView.removeView(view);
        DefaultEntryController.decrementRunningCount(controller);
        DefaultEntryController.resetAndPlayNext(controller);
    }
}
