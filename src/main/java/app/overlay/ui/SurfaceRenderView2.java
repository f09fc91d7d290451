/*
 * Installs a SurfaceListener as the TextureView's real listener and keeps any caller's listener
 * aside, so caller callbacks are relayed through it. The texture and its Surface are held in
 * public fields that outlive a destroy callback the caller declines. When the window becomes
 * visible again, the kept texture is handed back to the view with setSurfaceTexture, or both
 * objects are released if they cannot be reused. releaseSurfaces is the single place where the
 * stored objects are released and nulled.
 */
package app.overlay.ui;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.android.livesdkapi.view.TextureRenderView;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SurfaceRenderView2 extends TextureRenderView {
    /**
     * Shared redirect for every PatchProxy.proxy call in this class, including the static one made
     * from SurfaceListener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = SurfaceRenderView2.class.getSimpleName();
    /**
     * Wraps surfaceTexture; null before the first available callback and after any release.
     */
    public Surface surface;
    /**
     * True between an available callback, or a successful reattach, and the next destroy.
     */
    public boolean surfaceReady;
    /**
     * Caller's listener, set only through the overridden setSurfaceTextureListener.
     */
    public TextureView.SurfaceTextureListener surfaceListener;
    public SurfaceTexture surfaceTexture;

    public SurfaceRenderView2(Context context) {
        super(context, null, 0);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90400).isSupported) {
            return;
        }
        // Goes through super because the override below only stores the listener and would not
        // register it with TextureView.
        super.setSurfaceTextureListener(new SurfaceListener(this));
    }

    /**
     * Static entry used by SurfaceListener.
     */
    public static void releaseSurfaceOf(SurfaceRenderView2 view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 90406).isSupported) {
            return;
        }
        view.releaseAll();
    }

    public final void releaseAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90399).isSupported) {
            return;
        }
        releaseSurfaces(true);
    }

    /**
     * With release false, only the Surface is released and the texture stays stored; with true,
     * both are released and nulled.
     */
    public final void releaseSurfaces(boolean release) {
        if (PatchProxy.proxy(new Object[]{new Byte(release ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90404).isSupported) {
            return;
        }
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        if (surfaceTexture != null && release) {
            surfaceTexture.release();
            this.surfaceTexture = null;
        }
        Surface surface = this.surface;
        if (surface != null) {
            surface.release();
            this.surface = null;
        }
    }

    /**
     * May return null before the texture is available or after a release.
     */
    public Surface getSurface() {
        return this.surface;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90405).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 90401).isSupported) {
            return;
        }
        super.onWindowVisibilityChanged(visibility);
        // on becoming visible, reattach the kept texture or release it
        if (visibility == 0 && !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90402).isSupported) {
            Logger.i(TAG, "resume");
            if (this.surfaceTexture != null) {
                Surface surface = this.surface;
                if (surface != null && surface.isValid()) {
                    if (this.surfaceReady) {
                        return;
                    }
                    // A stored texture that is already attached but not marked ready is not
                    // reattached; both objects are dropped instead.
                    if (this.surfaceTexture == getSurfaceTexture()) {
                        releaseSurfaces(true);
                        return;
                    }
                    try {
                        // A failure to reattach is only logged; the view is not marked ready
                        // after it.
                        setSurfaceTexture(this.surfaceTexture);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    // Reached only after setSurfaceTexture succeeded.
                    this.surfaceReady = true;
                    TextureView.SurfaceTextureListener surfaceTextureListener = this.surfaceListener;
                    if (surfaceTextureListener != null) {
                        // Reports the kept texture with the view's current size.
                        surfaceTextureListener.onSurfaceTextureAvailable(this.surfaceTexture, getWidth(), getHeight());
                        return;
                    }
                    return;
                }
            }
            // Reached when no texture is stored or its Surface is missing or no longer valid.
            releaseSurfaces(true);
        }
    }

    @Override // android.view.TextureView
    public void setSurfaceTextureListener(TextureView.SurfaceTextureListener surfaceTextureListener) {
        this.surfaceListener = surfaceTextureListener;
    }
}
