/*
 * Wraps a BefNewView so it can be driven through the GiftView interface. Listener, sticker path,
 * texture and lifecycle calls are forwarded to the wrapped view, while layout, z-order, visibility
 * and parent handling treat it as a SurfaceView. Every method except isNewView first lets a Robust
 * patch take over through the companion's changeQuickRedirect, and returns early when one does.
 * setOpaque is not overridden, so it keeps the interface's empty default.
 */
package app.gift.view

import android.os.Build
import android.util.Log
import android.view.SurfaceView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bef.effectsdk.view.BEFView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gift.texture.GiftTexture

class BefNewViewAdapter(val target: BefNewView) : GiftView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val tag: String = "BEFView"

    override fun addMessageListener(listener: BEFView.MessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 64469).isSupported) {
            return
        }
        target.addMessageListener(listener)
    }

    override fun accept(giftTexture: GiftTexture) {
        if (PatchProxy.proxy(arrayOf<Any>(giftTexture), this, changeQuickRedirect, false, 64461).isSupported) {
            return
        }
        // Invalid textures are skipped but still reset. Any Throwable from reading, uploading or
        // resetting is caught and only logged, so callers never see a failure. If readBytes or the
        // upload throws, reset is never reached for that texture.
        try {
            if (!giftTexture.isInvalid()) {
                Log.w(tag, "setGiftTexture")
                // The buffer is stored under the key GIFT_TEXTURE, with the texture's own width
                // and height.
                target.setRenderCacheTextureWithBuffer("GIFT_TEXTURE", giftTexture.readBytes(), giftTexture.width, giftTexture.height)
            }
            giftTexture.reset()
        } catch (e: Throwable) {
            Log.e(tag, "setGiftTexture fail")
        }
    }

    override fun setStickerPath(path: String) {
        if (PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 64464).isSupported) {
            return
        }
        target.setStickerPath(path)
    }

    override fun setLayoutParams(params: FrameLayout.LayoutParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                64457
            ).isSupported
        ) {
            return
        }
        (target as SurfaceView).layoutParams = params
    }

    override fun setZOrderOnTop(top: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (top) 1 else 0).toByte()), this, changeQuickRedirect, false, 64460).isSupported) {
            return
        }
        // From API 26 the requested flag is applied. On older versions top is ignored and the view
        // is always placed as a media overlay instead.
        if (Build.VERSION.SDK_INT >= 26) {
            (target as SurfaceView).setZOrderOnTop(top)
        } else {
            (target as SurfaceView).setZOrderMediaOverlay(true)
        }
    }

    override fun attachTo(parent: ViewGroup) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parent),
                this,
                changeQuickRedirect,
                false,
                64458
            ).isSupported
        ) {
            return
        }
        // The cast throws ClassCastException if target is not a SurfaceView at runtime;
        // setLayoutParams, setZOrderOnTop and setVisibility make the same cast.
        val oldParent = (target as SurfaceView).parent as ViewGroup?
        if (oldParent === parent) return
        // An Android view can have only one parent, and addView throws if it already has one, so
        // the view leaves its old parent first. Attaching again to the same parent returned early
        // above, which leaves the view where it is.
        removeFromParent(oldParent)
        if (parent.indexOfChild(target) == -1) {
            parent.addView(target)
        }
    }

    override fun detachFrom(parent: ViewGroup) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parent),
                this,
                changeQuickRedirect,
                false,
                64459
            ).isSupported
        ) {
            return
        }
        removeFromParent(parent)
    }

    override fun removeMessageListener(listener: BEFView.MessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 64470).isSupported) {
            return
        }
        target.removeMessageListener(listener)
    }

    fun removeFromParent(parent: ViewGroup?) {
        if (PatchProxy.proxy(arrayOf<Any?>(parent), this, changeQuickRedirect, false, 64466).isSupported) {
            return
        }
        // A null parent, which attachTo passes for a view that is not attached anywhere, makes
        // this a no-op.
        parent?.removeView(target)
    }

    override fun isNewView(): Boolean {
        return true
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64467).isSupported) {
            return
        }
        target.onDestroy()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64468).isSupported) {
            return
        }
        target.onPause()
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(visibility),
                this,
                changeQuickRedirect,
                false,
                64463
            ).isSupported
        ) {
            return
        }
        (target as SurfaceView).visibility = visibility
    }

}
