/*
 * Observer that recolours the card widget's access view each time a VoiceLiveTheme is emitted,
 * passing the theme's start and end colours to updateBackgroundColor. A null theme, or a widget
 * whose access view is still null, leaves the background as it was.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.model3.VoiceLiveTheme

class CardAccessChangeObserver(
    private val widget: KtvRoomCardWidget
) : Observer<VoiceLiveTheme> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(theme: VoiceLiveTheme?) {
        // When a hot patch in changeQuickRedirect handles this call, the normal body is skipped.
        if (PatchProxy.proxy(arrayOf(theme), this, changeQuickRedirect, false, 77946).isSupported) {
            return
        }
        if (theme != null) {
            widget.accessView?.updateBackgroundColor(theme.startColor, theme.endColor)
        }
    }
}
