/*
 * Animator listener for a group view holder; on animation end it runs only the patch redirect
 * check, which returns early when a redirect supports the call.
 */
package app.gift.diy.widget;

import android.animation.Animator;

import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar.LiveGiftGroupViewNew;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import android.animation.AnimatorListenerAdapter;

public class GroupAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public GroupAnimatorListener(LiveGiftGroupViewNew.GroupViewHolder holder) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 63579).isSupported) {
            return;
        }
    }
}
