/*
 * When run, recomputes the anchor sticker widget's vertical position from the screen height and
 * the layout info, then notifies the widget's location listeners.
 */
package app.live.banner

import app.live.events.CodeHolder
import com.bytedance.android.livesdk.chatroom.viewmodule.AnchorStickerWrapperWidget
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StickerLayoutUpdater(
    @JvmField val widget: AnchorStickerWrapperWidget,
    @JvmField val layoutInfo: CodeHolder?
) : Runnable {
    override fun run() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                44467
            ).isSupported
        ) {
            return
        }
        widget.let {
            // The y coordinate is the screen height minus layoutInfo.code, e.g. a height of 2000
            // and code 300 give 1700; location[0] is left as is.
            it.location[1] = UIUtils.getScreenHeight(it.context) - layoutInfo!!.code
            it.locationY = it.location[1]
            // Listeners are called from last to first, and each receives the same location array.
            for (t in it.locationListeners.size - 1 downTo 0) {
                it.locationListeners[t].onLocationChanged(it.location)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
