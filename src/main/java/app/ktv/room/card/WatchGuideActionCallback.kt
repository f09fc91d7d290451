/*
 * Listener for a card in watch guide mode that maps the card's expand, refresh, hide and show
 * events onto the card widget. Every expand change logs a click and then opens the KTV room or
 * adjust dialog from "bottom" with a third argument taken from a live setting. Refresh opens the
 * dialog without that argument. Hide and show toggle the access view's card-shown flag.
 */
package app.ktv.room.card

import com.bytedance.android.live.core.setting.SettingKey
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import app.ktv.music.stats.KtvLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class WatchGuideActionCallback(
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
                77939
            ).isSupported
        ) return
        // Expanding logs "watch_guide_card" and collapsing logs "song_guide_card"; unlike the
        // match callback, no rank check applies, so every expand change is logged.
        KtvLogger.instance.reportKtvSingIconClick(
            "bottom",
            if (expanded) "watch_guide_card" else "song_guide_card"
        )
        // The setting is read on every expand change rather than stored, so each tap gets its
        // current value.
        val update: SettingKey<String> = LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_ACTION_ORDER_SCROLL
        widget.showKtvRoomOrAdjustDialog("bottom", false, update.value)
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77938).isSupported) return
        // Refresh opens the same dialog with true as the second argument and no setting value.
        widget.showKtvRoomOrAdjustDialog("bottom", true)
    }

    override fun onHide() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77941
            ).isSupported
        ) return
        // Hide and show pass opposite values to setCardShown, true and false in turn, and do
        // nothing while the access view is null.
        widget.accessView?.setCardShown(true)
    }

    override fun onShow() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                77940
            ).isSupported
        ) return
        widget.accessView?.setCardShown(false)
    }
}
