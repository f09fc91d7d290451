package app.ui.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Base of the touch handlers that play an animation on the touched view: each handler builds
 * that animation for the view (see app.search.hotspot.FadeAnimatorHandler, a fade back to full
 * opacity).
 */
public abstract class BaseAnimationHandler {

    /** The animation to play on the view. */
    public abstract Animator createAnimator(View view);
}
