/*
 * Defines the entry for choosing an avatar display mode. Its viewType of 1 makes ItemListener give
 * it the mode layout. It hands its VideoShowExtra out through getPayload. Its icon id and title
 * are empty.
 */
package app.interact.panel

import android.view.View
import live.digitavatar.AvatarType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class VideoShowModeAction constructor(action: PanelActionListener, val extra: VideoShowExtra) : PanelItem(action) {

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24874).isSupported) {
            return
        }
        // The clicked view's tag must hold an AvatarType; any other tag type throws
        // ClassCastException.
        val selectMode = v.tag as AvatarType
        // Tapping the mode already selected does nothing. extra.selectMode is not updated here, so
        // it keeps its old value until something else reassigns it.
        if (selectMode != extra.selectMode) {
            action.onItemSelected(this, selectMode)
        }
    }

    override fun getPayload(): Any? {
        return extra
    }

    override val viewType: Int
        get() {
            return 1
        }

    /**
     * Zero and an empty string, since this item's cell is built from the payload rather than from
     * an icon and title.
     */
    override fun getIconResId(): Int =
        0

    override fun getTitle(): String =
        ""

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
