/*
 * Shows or hides the hot label when given a Boolean, but only for layout types 2 and 3; for any
 * other layout type the call changes nothing.
 */
package app.player.thumb.anim

import app.common.util.visibleOrGone
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class OverlayVisibilityUpdater internal constructor(private val panel: ThumbProcessViewHolder) :
    (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        // The Boolean goes to the patch proxy as a byte, 1 for true and 0 for false.
        val proxy =
            PatchProxy.proxy(arrayOf<Any?>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 52553)
        if (proxy.isSupported) {
            return
        }

        when (panel.layoutType) {
            2, 3 -> panel.hotLabel?.apply {
                visibleOrGone(visible)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
