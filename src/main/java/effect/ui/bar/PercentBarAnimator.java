/*
 * Drives an AdjustPercentBar's shown percentage while a ValueAnimator runs. On each frame it maps
 * the animated fraction linearly from the from value to the to value, stores the result in the
 * bar's displayPercent field and asks the bar to redraw.
 */
package effect.ui.bar;

import android.animation.ValueAnimator;

import com.bytedance.android.live.effect.base.AdjustPercentBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PercentBarAnimator implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AdjustPercentBar bar;
    public final int from;
    public final int to;

    public PercentBarAnimator(AdjustPercentBar adjustPercentBar, int from, int to) {
        this.bar = adjustPercentBar;
        this.from = from;
        this.to = to;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // When Robust has a patch registered for this method, the proxy reports it as supported
        // and the original body is skipped.
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 10911).isSupported) {
            return;
        }
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int start = this.from;
        // With from 20, to 80 and fraction 0.5 this gives 20 + 0.5 × 60 = 50. The int cast
        // truncates toward zero, and the Float cast above needs an animator built from float
        // values.
        this.bar.displayPercent = (int) ((floatValue * (this.to - start)) + start);
        this.bar.invalidate();
    }
}
