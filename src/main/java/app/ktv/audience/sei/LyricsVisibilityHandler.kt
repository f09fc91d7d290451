/*
 * Shows or hides the widget's room lyric view from a Boolean. Three patch hooks come first: its
 * own, a static one given the widget and the flag, and one on the widget instance. If any hook
 * reports it handled the call, the call ends before the view changes.
 */
package app.ktv.audience.sei

import android.view.View
import com.bytedance.android.livesdk.ktvimpl.privinix.v2.view.PriviNixAudienceWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LyricsVisibilityHandler(private val widget: PriviNixAudienceWidget) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        // 布尔参数以 Byte 形式传给 PatchProxy
        if (PatchProxy.proxy(
                arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 77506
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any>(widget, (if (visible) 1 else 0).toByte()),
                null,
                PriviNixAudienceWidget.changeQuickRedirect,
                true,
                77576
            ).isSupported
        ) {
            return
        }
        if (PatchProxy.proxy(
                arrayOf<Any>((if (visible) 1 else 0).toByte()),
                widget,
                PriviNixAudienceWidget.changeQuickRedirect,
                false,
                77557
            ).isSupported
        ) {
            return
        }
        // false gives GONE, so the hidden view takes no layout space. If there is no lyric view,
        // nothing changes.
        widget.roomLyricView?.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
