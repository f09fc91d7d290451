/*
 * Animator listener that keeps the barrage view's animating flag true between the start and end of
 * a visibility animation. Cancel and repeat do nothing.
 */
package app.comment.toggle;

import android.animation.Animator;

import com.bytedance.android.livesdk.interactivity.comment.view.BarrageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarrageAnimationVisibilityListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageView barrageView;

    public BarrageAnimationVisibilityListener(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68585).isSupported) {
            return;
        }
        // The flag is a public field on the barrage view; it is set here and cleared only in
        // onAnimationEnd.
        barrageView.animating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68586).isSupported) {
            return;
        }
        // If the patch proxy handles the end call, the flag stays true.
        barrageView.animating = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
