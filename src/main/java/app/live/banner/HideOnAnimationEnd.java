/*
 * Hides the back-room button's container when the countdown animator finishes, then republishes
 * its visibility state. PatchProxy may handle the call first and skip this body.
 */
package app.live.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideOnAnimationEnd extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final PreRoomBackView owner;

    public HideOnAnimationEnd(PreRoomBackView owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 44805).isSupported) {
            return;
        }
        this.owner.container.setVisibility(View.GONE);
        owner.refreshVisibility();
    }
}
