/*
 * Observer that repaints the card widget's access view background from each emitted
 * VoiceLiveTheme, using its start and end colours as the gradient ends. Nothing happens for a null
 * theme or while the widget has no access view.
 */
package app.ktv.room.card

import androidx.lifecycle.Observer
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.model3.VoiceLiveTheme

class CardAccessUpdateObserver(
    private val widget: KtvRoomCardWidget
) : Observer<VoiceLiveTheme> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(theme: VoiceLiveTheme?) {
        // A patch held in changeQuickRedirect may take over the call, in which case the method
        // returns early.
        if (PatchProxy.proxy(arrayOf(theme), this, changeQuickRedirect, false, 77947).isSupported) {
            return
        }
        if (theme != null) {
            widget.accessView?.updateBackgroundColor(theme.startColor, theme.endColor)
        }
    }
}
