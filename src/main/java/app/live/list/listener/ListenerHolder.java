/*
 * Keeps the one animator listener passed to setListener in a public field; each call replaces the
 * previous listener.
 */
package app.live.list.listener;

import android.animation.Animator;

import com.meituan.robust.ChangeQuickRedirect;

public final class ListenerHolder implements ListenerSetter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Animator.AnimatorListener listener;

    public ListenerHolder() {
    }

    @Override
    public void setListener(Animator.AnimatorListener animatorListener) {
        this.listener = animatorListener;
    }
}
