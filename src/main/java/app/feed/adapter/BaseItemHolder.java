/*
 * A RecyclerView view holder base that pairs one bound data value with an AnimatedImageView and
 * passes attach, visibility, release and animation-stop requests on to that image view. Subclasses
 * supply bindView. Every public method first asks PatchProxy whether to take over, and runs its
 * own body only when the proxy result is not supported.
 */
package app.feed.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.types.ui.anim.AnimationListener;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.ui.AnimatedImageView;

import java.lang.ref.WeakReference;

public abstract class BaseItemHolder<T> extends RecyclerView.ViewHolder {
    public boolean attached;
    /**
     * Must be assigned, normally by the subclass, before any of the image methods below run, since
     * each of them uses it without a null check.
     */
    public AnimatedImageView imageView;
    public T data;
    public static ChangeQuickRedirect changeQuickRedirect;

    public abstract void bindView();

    public BaseItemHolder(View itemView) {
        super(itemView);
    }


    public void setImageAttached(boolean attached) {
        // The boolean is passed to the proxy as a byte, 1 for true and 0 for false.
        if (PatchProxy.proxy(new Object[]{attached ? (byte)1 : 0}, this, changeQuickRedirect, false, 131788).isSupported) {
            return;
        }

        this.imageView.setAttached(attached);
    }

    public void setImageVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{visible ? (byte)1 : 0}, this, changeQuickRedirect, false, 131789).isSupported) {
            return;
        }
        this.imageView.setUserVisibleHint(visible);
    }

    public void releaseImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 131785).isSupported) {
            return;
        }
        this.imageView.release();
    }

    public void stopAnimation() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 131783).isSupported) {
        } else {
            AnimatedImageView view = this.imageView;
            // Stops a running animation and notifies the image's animation listener.
            if (!PatchProxy.proxy(new Object[0], view, AnimatedImageView.changeQuickRedirect, false, 128374).isSupported
                    && view.getController() != null) {
                Animatable animatable = view.getController().getAnimatable();
                // Only a running animation is stopped, so the listener hears of a stop once per
                // run and not on every call.
                if (animatable != null && animatable.isRunning()) {
                    animatable.stop();
                    WeakReference<AnimationListener> listenerRef = view.animationListenerRef;
                    // The listener is held weakly and may already be gone; a null reference or a
                    // cleared one skips the callback.
                    AnimationListener listener = listenerRef != null ? listenerRef.get() : null;
                    if (listener != null) {
                        listener.onAnimationStop();
                    }
                }
            }
        }
    }
}
