/*
 * Adapts a BEFView to the GiftView interface by forwarding each call straight to the wrapped view.
 * BEFView is used directly as a View, so layout, visibility and parent changes need no cast. Every
 * method except isNewView first offers the call to a Robust patch through the companion's
 * changeQuickRedirect, and returns early if a patch handles it. Unlike BefNewViewAdapter, it
 * implements setOpaque and leaves setZOrderOnTop as the interface's empty default.
 */
package app.gift.view

import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bef.effectsdk.view.BEFView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import gift.texture.GiftTexture

class BefViewAdapter(val view: BEFView) : GiftView {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns false, telling callers this is the older BEFView kind; this method makes no patch
     * check.
     */
    override fun isNewView(): Boolean {
        return false
    }

    override fun setOpaque(opaque: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (opaque) 1 else 0).toByte()), this, changeQuickRedirect, false, 64474).isSupported) {
            return
        }
        view.setOpaque(opaque)
    }

    override fun addMessageListener(listener: BEFView.MessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 64483).isSupported) {
            return
        }
        view.addMessageListener(listener)
    }

    override fun accept(giftTexture: GiftTexture) {
        if (PatchProxy.proxy(arrayOf<Any>(giftTexture), this, changeQuickRedirect, false, 64475).isSupported) {
            return
        }
        // Only a valid texture is uploaded, under GIFT_TEXTURE with its width and height, but
        // reset runs either way. A Throwable from any step is caught and logged, and reset is
        // skipped if the failure came before it.
        try {
            if (!giftTexture.isInvalid()) {
                Log.w("BEFView", "setGiftTexture")
                view.setRenderCacheTextureWithBuffer(
                    "GIFT_TEXTURE",
                    giftTexture.readBytes(),
                    giftTexture.width,
                    giftTexture.height
                )
            }
            giftTexture.reset()
        } catch (e: Throwable) {
            Log.e("BEFView", "setGiftTexture fail")
        }
    }

    override fun setStickerPath(path: String) {
        if (PatchProxy.proxy(arrayOf<Any>(path), this, changeQuickRedirect, false, 64478).isSupported) {
            return
        }
        view.setStickerPath(path)
    }

    override fun setLayoutParams(params: FrameLayout.LayoutParams) {
        if (PatchProxy.proxy(
                arrayOf<Any>(params),
                this,
                changeQuickRedirect,
                false,
                64471
            ).isSupported
        ) {
            return
        }
        view.layoutParams = params
    }

    override fun attachTo(parent: ViewGroup) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parent),
                this,
                changeQuickRedirect,
                false,
                64472
            ).isSupported
        ) {
            return
        }
        // A view may have only one parent, so it leaves the old one first. If the new parent is
        // already the current one, nothing changes.
        val oldParent = view.parent as ViewGroup?
        if (oldParent === parent) return
        removeFromParent(oldParent)
        // Skips addView when the view already appears among the parent's children.
        if (parent.indexOfChild(view) == -1) {
            parent.addView(view)
        }
    }

    override fun detachFrom(parent: ViewGroup) {
        if (PatchProxy.proxy(
                arrayOf<Any>(parent),
                this,
                changeQuickRedirect,
                false,
                64473
            ).isSupported
        ) {
            return
        }
        // Removes the view from whichever parent is passed, which need not be its current parent.
        removeFromParent(parent)
    }

    override fun removeMessageListener(listener: BEFView.MessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 64484).isSupported) {
            return
        }
        view.removeMessageListener(listener)
    }

    fun removeFromParent(parent: ViewGroup?) {
        if (PatchProxy.proxy(arrayOf<Any?>(parent), this, changeQuickRedirect, false, 64480).isSupported) {
            return
        }
        // Accepts null so that attachTo can pass the parent of a view that has none.
        parent?.removeView(view)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64481).isSupported) {
            return
        }
        view.onDestroy()
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 64482).isSupported) {
            return
        }
        view.onPause()
    }

    override fun setVisibility(visibility: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(visibility),
                this,
                changeQuickRedirect,
                false,
                64477
            ).isSupported
        ) {
            return
        }
        view.visibility = visibility
    }

}
