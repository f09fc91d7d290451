/*
 * Hides the owning task's overlay view when an animation ends. Setting it to GONE means it no
 * longer takes layout space, and the adapter's other callbacks stay no-ops.
 */
package app.live.usercard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    public final ClearBufferTask owner;

    public HideOnAnimationEndListener(ClearBufferTask task) {
        this.owner = task;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        this.owner.overlayView.setVisibility(View.GONE);
    }
}
