/*
 * Single-method contract for handing over an Animator.AnimatorListener.
 */
package app.live.list.listener;

import android.animation.Animator;

public interface ListenerSetter {
    void setListener(Animator.AnimatorListener animatorListener);
}
