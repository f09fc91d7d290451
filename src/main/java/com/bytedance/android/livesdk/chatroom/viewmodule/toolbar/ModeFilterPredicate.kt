/*
 * Filters toolbar items by live mode for updateUnfoldedButtons: invoke rejects only the extended
 * MORE item in SCREEN_RECORD mode and accepts every other item.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import app.live.broadcast.toolbar.ToolbarItem2
import app.live.model3.LiveMode
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ModeFilterPredicate(private val mode: LiveMode?) : (ToolbarItem2) -> Boolean {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(item: ToolbarItem2): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(item), this, changeQuickRedirect, false, 46038)
        if (result.isSupported) {
            return result.result as Boolean
        }

        // E.g. SCREEN_RECORD with MORE.extended() gives false, while a null mode or any other item
        // gives true.
        return if (mode == LiveMode.SCREEN_RECORD && item == ToolbarButton.MORE.extended()) {
            false
        } else {
            true
        }
    }
}
