/*
 * Handles the outcome of an image load for a VSPlayerWidget. A success or a failure calls
 * showVideoBackgroundForeground on the widget, and a failure also puts a default drawable behind
 * the image view; load start is ignored.
 */
package app.live.interaction

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.VSPlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * ImageLoader callback that falls back to the default background when loading fails.
 */
class ImageLoadCallback2(
    @JvmField val widget: VSPlayerWidget,
    @JvmField val imageView: HSImageView
) : ImageLoader2.ImageLoadListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Nothing is done before the outcome is known.
     */
    override fun onLoadStart(model: ImageModel?) {
    }

    override fun onLoadSuccess(model: ImageModel?, width: Int, height: Int, fromCache: Boolean) {
        // fromCache is packed as a byte, 1 or 0, beside the model and size; if the redirect
        // handles the call, the widget is not touched.
        if (PatchProxy.proxy(
                arrayOf<Any?>(model, width, height, (if (fromCache) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                43338
            )!!.isSupported
        ) {
            return
        }
        // width, height and fromCache do not affect the result here.
        widget.showVideoBackgroundForeground()
    }

    override fun onLoadFailed(model: ImageModel?, e: Exception?) {
        if (PatchProxy.proxy(arrayOf<Any?>(model, e), this, changeQuickRedirect, false, 43339)!!
                .isSupported
        ) {
            return
        }
        widget.showVideoBackgroundForeground()
        // The fallback is applied as the view's background resource, after the widget call.
        imageView.setBackgroundResource(R.drawable.garvinia_ic_live_default_bg)
    }
}
