package app.live.enteranim.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener of an entry animation set: onStart when the set starts, onEnterAnimationEnd when the
 * entry part has finished (before the hold and exit parts), the adapter's onAnimationEnd when the
 * whole set ends. Subclasses override what they need.
 */
public abstract class AnimatorCallback extends AnimatorListenerAdapter {

    @Override
    public void onAnimationStart(Animator animation) {
        onStart(animation);
    }

    public void onStart(Animator animation) {
    }

    public void onEnterAnimationEnd(Animator animation) {
    }
}
