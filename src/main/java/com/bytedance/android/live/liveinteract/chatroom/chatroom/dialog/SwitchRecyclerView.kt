/*
 * A RecyclerView whose top edge never fades and whose bottom edge fades as RecyclerView normally
 * does, unless a Robust patch redirect supplies the bottom value.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SwitchRecyclerView(context: Context, attr: AttributeSet?) : RecyclerView(context, attr) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Always returns 0, with no patch check, so no fade is drawn at the top whatever the scroll
     * position.
     */
    public override fun getTopFadingEdgeStrength(): Float {
        return 0f
    }

    public override fun getBottomFadingEdgeStrength(): Float {
        // A supported patch result is returned instead of RecyclerView's own bottom strength.
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 14052)
        return if (patchRedirect.isSupported) {
            (patchRedirect.result as Float)
        } else super.getBottomFadingEdgeStrength()
    }
}
