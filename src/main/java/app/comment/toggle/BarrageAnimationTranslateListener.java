/*
 * Animator listener that sets the barrage view's translating flag when a translation animation
 * starts. When the animation ends, it clears the flag and resets the content view's horizontal
 * offset to zero.
 */
package app.comment.toggle;

import android.animation.Animator;

import com.bytedance.android.livesdk.interactivity.comment.view.BarrageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BarrageAnimationTranslateListener implements Animator.AnimatorListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final BarrageView barrageView;

    public BarrageAnimationTranslateListener(BarrageView barrageView) {
        this.barrageView = barrageView;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A handled patch proxy result leaves the translating flag unchanged.
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68587).isSupported) {
            return;
        }
        barrageView.translating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 68588).isSupported) {
            return;
        }
        barrageView.translating = false;
        // Resetting translationX puts the content back at its laid-out position, so the next slide
        // starts from zero rather than from the final offset.
        barrageView.contentView.setTranslationX(0);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
