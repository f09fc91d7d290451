package com.ss.android.ugc.aweme.base.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

import app.feed.types.ui.anim.AnimationListener;

/**
 * A remote image whose animation (GIF, animated WebP) runs only while the view is attached and
 * visible to the user; the animation listener hears when it is stopped.
 */
public class AnimatedImageView extends RemoteImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WeakReference<AnimationListener> animationListenerRef;
    private boolean attached;
    private boolean userVisibleHint = true;

    public AnimatedImageView(Context context) {
        super(context);
        applyCircleRounding();
    }

    public AnimatedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCircleRounding();
    }

    public AnimatedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCircleRounding();
    }

    /** Rounds the image; a plain animated image is not rounded, CircleImageView makes it a circle. */
    public void applyCircleRounding() {
    }

    public void setAnimationListener(AnimationListener listener) {
        animationListenerRef = listener == null ? null : new WeakReference<>(listener);
    }

    public void setAttached(boolean attached) {
        this.attached = attached;
        updateAnimation();
    }

    public void setUserVisibleHint(boolean visible) {
        this.userVisibleHint = visible;
        updateAnimation();
    }

    /** Stops the animation and lets go of the image. */
    public void release() {
        attached = false;
        updateAnimation();
        setController(null);
    }

    private void updateAnimation() {
        Animatable animatable = getController() == null ? null : getController().getAnimatable();
        if (animatable == null) {
            return;
        }
        if (attached && userVisibleHint) {
            if (!animatable.isRunning()) {
                animatable.start();
            }
        } else if (animatable.isRunning()) {
            animatable.stop();
            AnimationListener listener = animationListenerRef == null ? null : animationListenerRef.get();
            if (listener != null) {
                listener.onAnimationStop();
            }
        }
    }
}
