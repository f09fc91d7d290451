package app.main.shared.modules.core.anim.view;

import android.animation.ObjectAnimator;
import android.view.View;

/** Small view animations. */
public final class ViewAnimator {
    private ViewAnimator() {
    }

    /** Fades the view's alpha from one value to the other. */
    public static void animateAlpha(View view, float from, float to) {
        if (view == null) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, from, to);
        animator.setDuration(300);
        animator.start();
    }
}
