/*
 * A single shared mutable map from Int keys to ToolbarButton, and this object never adds or
 * removes entries itself.
 */
package app.livesdk.toolbar.icon

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect

object ToolbarButtonRegistry {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmField
    val buttons: MutableMap<Int, ToolbarButton> = HashMap()
}
