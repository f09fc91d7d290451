/*
 * Listens to an image load for a LivePlayerWidget. On success or failure the widget refreshes its
 * background and foreground. On failure the target view also gets the default live background, and
 * load start is ignored.
 */
package app.live.interaction

import app.common.util.ImageLoader2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LivePlayerWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ImageLoadCallback(
    val widget: LivePlayerWidget,
    val view: HSImageView
) : ImageLoader2.ImageLoadListener {

    override fun onLoadStart(model: ImageModel) {}

    override fun onLoadSuccess(model: ImageModel, width: Int, height: Int, fromCache: Boolean) {
        // fromCache is passed to the patch proxy as a Byte: 1 for true, 0 for false.
        if (PatchProxy.proxy(arrayOf(model, width, height, (if (fromCache) 1 else 0).toByte()),
                this, changeQuickRedirect, false, 42462).isSupported) return
        widget.updateBackgroundForeground()
    }

    override fun onLoadFailed(model: ImageModel, e: Exception) {
        if (PatchProxy.proxy(arrayOf(model, e), this, changeQuickRedirect, false, 42463).isSupported) return
        // The refresh runs before the fallback background is set, so the default drawable is
        // applied last.
        widget.updateBackgroundForeground()
        view.setBackgroundResource(R.drawable.garvinia_ic_live_default_bg)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
