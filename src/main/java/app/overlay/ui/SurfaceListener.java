/*
 * Keeps the owning SurfaceRenderView2's texture, Surface and ready flag in step with TextureView
 * callbacks, and relays each callback to the listener the view's caller registered. When a texture
 * becomes available, a different stored texture is released first, the new one is stored and
 * wrapped in a Surface, and then the caller is told. On destroy, the ready flag is cleared, and
 * the stored objects are released only when the caller agrees or no caller listener is set. Size
 * and frame updates pass straight through without touching the stored fields.
 */
package app.overlay.ui;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SurfaceListener implements TextureView.SurfaceTextureListener  {
    /**
     * Shared redirect for every PatchProxy.proxy call in this class; when a call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Owning view whose public fields this listener reads and writes directly.
     */
    public final SurfaceRenderView2 renderView;

    public SurfaceListener(SurfaceRenderView2 renderView) {
        this.renderView = renderView;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 90396).isSupported) {
            return;
        }
        Logger.i(SurfaceRenderView2.TAG, "onSurfaceTextureAvailable");
        // Frees any surface left from an earlier, different texture before the new one is taken.
        if (this.renderView.surfaceTexture != surface) {
            // releaseSurfaceOf ends in releaseSurfaces(true), which releases and nulls both stored
            // fields, so the null check below then passes: stored texture A with callback texture
            // B releases A and stores B.
            SurfaceRenderView2.releaseSurfaceOf(this.renderView);
        }
        SurfaceRenderView2 view = this.renderView;
        // A texture still set here is the argument itself, kept above with its Surface, which is
        // reused.
        if (view.surfaceTexture == null) {
            view.surfaceTexture = surface;
            view.surface = new Surface(this.renderView.surfaceTexture);
        }
        // Once set, onWindowVisibilityChanged skips reattaching the kept texture.
        this.renderView.surfaceReady = true;
        TextureView.SurfaceTextureListener surfaceTextureListener = this.renderView.surfaceListener;
        if (surfaceTextureListener != null) {
            // The forwarded texture is the view's stored texture, which is now the argument.
            surfaceTextureListener.onSurfaceTextureAvailable(this.renderView.surfaceTexture, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 90398);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        Logger.i(SurfaceRenderView2.TAG, "onSurfaceTextureDestroyed");
        // Stays false unless release actually happens; this value is also what TextureView
        // receives.
        boolean releaseSurface = false;
        this.renderView.surfaceReady = false;
        TextureView.SurfaceTextureListener surfaceTextureListener = this.renderView.surfaceListener;
        // If a caller listener returns false, nothing is released, so the texture and Surface stay
        // stored for a later reattach; with no caller listener the release is decided only by the
        // redirect below.
        if ((surfaceTextureListener != null && surfaceTextureListener.onSurfaceTextureDestroyed(surface)) || this.renderView.surfaceListener == null) {
            // a patch may ask to keep the surface alive
            PatchProxyResult keepProxy = PatchProxy.proxy(new Object[]{this.renderView}, null, SurfaceRenderView2.changeQuickRedirect, true, 90403);
            // Keeping requires both a supported redirect and a true result; an unsupported
            // redirect means release.
            boolean keepSurface = keepProxy.isSupported && (Boolean) keepProxy.result;
            if (!keepSurface) {
                releaseSurface = true;
            }
        }
        if (releaseSurface) {
            SurfaceRenderView2.releaseSurfaceOf(this.renderView);
        }
        // True tells TextureView that the texture is done; false leaves it alive and owned by this
        // view.
        return releaseSurface;
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surface, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 90397).isSupported) {
            return;
        }
        Logger.i(SurfaceRenderView2.TAG, "onSurfaceTextureSizeChanged");
        TextureView.SurfaceTextureListener surfaceTextureListener = this.renderView.surfaceListener;
        if (surfaceTextureListener != null) {
            // The size change is relayed as is; the stored Surface is not recreated for the new
            // size.
            surfaceTextureListener.onSurfaceTextureSizeChanged(surface, width, height);
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 90395).isSupported) {
            return;
        }
        // Relayed per frame, with no logging here.
        TextureView.SurfaceTextureListener surfaceTextureListener = this.renderView.surfaceListener;
        if (surfaceTextureListener != null) {
            surfaceTextureListener.onSurfaceTextureUpdated(surface);
        }
    }
}
