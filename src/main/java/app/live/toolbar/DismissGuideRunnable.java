/*
 * Delayed task that closes the first-charge popup held by a RechargeGuideBehavior and stops its
 * guide animation. The behavior posts it on its root view 3000 ms after showing the popup.
 */
package app.live.toolbar;

import android.view.animation.Animation;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DismissGuideRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final RechargeGuideBehavior owner;

    public DismissGuideRunnable(RechargeGuideBehavior owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47418).isSupported) {
            return;
        }
        owner.popupWindow.dismiss();
        Animation guideAnimation = owner.guideAnimation;
        // No animation exists until a shake has been loaded.
        if (guideAnimation != null) {
            guideAnimation.cancel();
        }
    }
}
