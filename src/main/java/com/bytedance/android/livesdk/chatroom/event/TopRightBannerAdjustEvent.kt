/*
 * Carries a single new width as an event value. equals compares only newWidth and never consults
 * PatchProxy. Because hashCode is not overridden, the data class generates it from newWidth, which
 * keeps it consistent with equals. Only toString is routed through PatchProxy.
 */
package com.bytedance.android.livesdk.chatroom.event

import androidx.annotation.Keep

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@Keep
data class TopRightBannerAdjustEvent(val newWidth: Int) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TopRightBannerAdjustEvent) return false
        return newWidth == other.newWidth
    }

    override fun toString(): String {
        val res = PatchProxy.proxy(
            arrayOf(),
            this@TopRightBannerAdjustEvent,
            changeQuickRedirect,
            false,
            37990
        )
        if (res.isSupported) {
            return res.result as String
        }
        return "TopRightBannerAdjustEvent(newWidth=$newWidth)"
    }
}
