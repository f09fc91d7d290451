/*
 * Implements PlayerView without holding any Android view or state of its own. Its members fall
 * into three groups. View-backed getters and setters end in throw null. Listener, logger, size,
 * scale and measure setters do nothing. getBitmap, getScaleType, getSelfView and
 * getStrictMeasureData return null or 0. Most members first pass their call to the patch proxy and
 * return its result when it is supported, so the bodies below run only when no patch applies.
 */
package app.overlay.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.bytedance.android.livesdkapi.roomplayer.IPlayerLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Player view without a backing view: view-backed members throw a
 * NullPointerException unless a patch handles them.
 */
public class NullPlayerView implements PlayerView  {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This method is not part of PlayerView. Unless patched it throws, so no surface listener can
     * be registered on this class.
     */
    public void setSurfaceListener(TextureView.SurfaceTextureListener textureListener) {
        if (PatchProxy.proxy(new Object[]{textureListener}, this, changeQuickRedirect, false, 90418).isSupported) {
            return;
        }
        // Throwing a null reference raises a NullPointerException.
        throw null;
    }

    @Override
    public Context getContext() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90422);
        if (proxy.isSupported) {
            return (Context) proxy.result;
        }
        // There is no view to take a context from, so this throws unless patched.
        throw null;
    }

    @Override
    public int getHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90419);
        if (proxy.isSupported) {
            // The patched result is unboxed, so a patch must return an Integer here.
            return ((Integer) proxy.result).intValue();
        }
        throw null;
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90410);
        if (proxy.isSupported) {
            return (ViewGroup.LayoutParams) proxy.result;
        }
        // The same applies to layout params, parent, surface texture and width: each reads from a
        // view, so each one throws unless patched.
        throw null;
    }

    @Override
    public ViewParent getParent() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90416);
        if (proxy.isSupported) {
            return (ViewParent) proxy.result;
        }
        throw null;
    }

    @Override
    public SurfaceTexture getSurfaceTexture() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90423);
        if (proxy.isSupported) {
            return (SurfaceTexture) proxy.result;
        }
        throw null;
    }

    @Override
    public int getWidth() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90415);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        throw null;
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        if (PatchProxy.proxy(new Object[]{layoutParams}, this, changeQuickRedirect, false, 90409).isSupported) {
            return;
        }
        // Unlike setSize, layout params cannot be dropped silently, and setting them throws unless
        // patched.
        throw null;
    }

    @Override
    public void setVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 90413).isSupported) {
            return;
        }
        // Visibility changes also throw unless patched, so callers should not toggle this view.
        throw null;
    }

    /**
     * Sizing is ignored when unpatched, so callers can resize without failing.
     */
    @Override
    public void setSize(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 90411).isSupported) {
            return;
        }
    }

    /**
     * Listeners are neither stored nor called, so no bounds callback ever reaches them.
     */
    @Override
    public void addLayoutListener(PlayerView.BoundsListener boundsListener) {
    }

    @Override
    public void removeLayoutListener(PlayerView.BoundsListener boundsListener) {
    }

    @Override
    public Bitmap getBitmap() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90417);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // Returns null when unpatched, so callers get no frame and must check for null.
        return null;
    }

    @Override
    public int getScaleType() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90407);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Returns 0 whatever was passed to setScaleType, because that value is never stored.
        return 0;
    }

    @Override
    public View getSelfView() {
        // Returns null without going through the patch proxy, unlike most members.
        return null;
    }

    @Override
    public StrictMeasureData getStrictMeasureData() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90420);
        if (proxy.isSupported) {
            return (StrictMeasureData) proxy.result;
        }
        return null;
    }

    @Override
    public void reset() {
        // Nothing to reset, because the class keeps no instance state.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90421).isSupported) {
            return;
        }
    }

    @Override
    public void setPlayerLogger(IPlayerLogger iPlayerLogger) {
    }

    @Override
    public void setScaleType(int scaleType) {
        // The value is discarded, so getScaleType still returns 0 afterwards.
        if (PatchProxy.proxy(new Object[]{new Integer(scaleType)}, this, changeQuickRedirect, false, 90412).isSupported) {
            return;
        }
    }

    @Override
    public void setStrictMeasureData(StrictMeasureData strictMeasureData) {
        // The data is discarded, so getStrictMeasureData keeps returning null.
        if (PatchProxy.proxy(new Object[]{strictMeasureData}, this, changeQuickRedirect, false, 90408).isSupported) {
            return;
        }
    }
}
