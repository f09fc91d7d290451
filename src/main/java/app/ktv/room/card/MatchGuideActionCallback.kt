/*
 * Listens for events on the bottom room card and routes them to the card widget. Expanding or
 * collapsing the card opens the room or adjust dialog and logs which guide card was involved,
 * based on the room's apply type. Refreshing opens the same dialog with the flag set to true.
 * Hiding and showing pass the card state on to the access view. Each callback first lets the patch
 * proxy take over, and returns early if it does.
 */
package app.ktv.room.card

import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import app.ktv.music.stats.KtvLogger
import app.live.config3.ApplyType
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class MatchGuideActionCallback(
    private val widget: KtvRoomCardWidget
) : KtvRoomCardView.CardListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onExpandChanged(expanded: Boolean) {
        // the boolean argument is passed to the patch proxy as a byte
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (expanded) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                77943
            ).isSupported
        ) {
            return
        }
        // The dialog opens before any logging, and it does so whatever the apply type turns out to
        // be.
        widget.showKtvRoomOrAdjustDialog("bottom", false)
        val presenter = widget.roomViewModel
        val i = presenter?.onlineUserRank

        // Only the MATCH and NORMAL apply types are logged. Any other value, or a null room view
        // model, skips logging. For example, with MATCH and expanded set to true, the label is
        // match_guide_card; with NORMAL and expanded set to false, it is song_guide_card.
        when {
            i == ApplyType.MATCH.value -> {
                KtvLogger.instance.reportKtvSingIconClick(
                    "bottom",
                    if (expanded) "match_guide_card" else "song_guide_card"
                )
            }
            // This reads onlineUserRank again from the widget instead of using i, so it sees any
            // change made since the first read.
            widget.roomViewModel?.onlineUserRank == ApplyType.NORMAL.value -> {
                KtvLogger.instance.reportKtvSingIconClick(
                    "bottom",
                    if (expanded) "link_guide_card" else "song_guide_card"
                )
            }
        }
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                77942
            ).isSupported
        ) {
            return
        }
        // Unlike onExpandChanged, refreshing passes true as the second argument to the dialog
        // call.
        widget.showKtvRoomOrAdjustDialog("bottom", true)
    }

    override fun onHide() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77945
            ).isSupported
        ) return
        // If accessView is null, hiding the card has no effect.
        widget.accessView?.setCardShown(true)
    }

    override fun onShow() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                77944
            ).isSupported
        ) return
        // If accessView is null, showing the card changes nothing.
        widget.accessView?.setCardShown(false)
    }
}
