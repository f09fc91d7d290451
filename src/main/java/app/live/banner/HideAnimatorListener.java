/*
 * Animator listener that sets the return-banner holder's container to View.GONE (8) when an
 * animation ends. The banner therefore stops taking layout space only after the hide animation has
 * finished.
 */
package app.live.banner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HideAnimatorListener extends AnimatorListenerAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final ReturnBannerHolder holder;

    public HideAnimatorListener(ReturnBannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 44792).isSupported) {
            return;
        }
        holder.container.setVisibility(8);
    }
}
