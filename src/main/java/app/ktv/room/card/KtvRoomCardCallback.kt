/*
 * Forwards the KTV room card's show, hide, expand and refresh events to its widget. Expand changes
 * log a sing icon click, then open the room or adjust dialog.
 */
package app.ktv.room.card

import android.text.TextUtils
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardView
import com.bytedance.android.livesdk.ktvimpl.ktvroom.view.card.KtvRoomCardWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.room.InteractionViewModel
import app.ktv.music.stats.KtvLogger
import ktv.viewmodel.KtvViewModel

class KtvRoomCardCallback(private val widget: KtvRoomCardWidget) : KtvRoomCardView.CardListener {
    companion object {
        /**
         * Every override checks this patch redirect first, and returns without running its own
         * body when the proxy reports the call as supported.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77956).isSupported) {
            return
        }
        widget.accessView?.setCardShown(false)
    }

    override fun onExpandChanged(isExpand: Boolean) {
        if (PatchProxy.proxy(arrayOf(isExpand), this, changeQuickRedirect, false, 77955).isSupported) {
            return
        }
        val eventId = LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_CUSTOM_IMAGE.value?.eventId
        // A null or empty configured event id falls back to "bottom".
        val eventIdNotNull = if (TextUtils.isEmpty(eventId)) "bottom" else eventId!!
        val liveSongId = KtvViewModel.getInstance()?.relevantLiveSongId?.value
        var source = eventIdNotNull
        // The source is derived only when no event id is configured. A music-detail-page origin
        // wins; otherwise a song id other than null or 0 gives the bar source; otherwise it is the
        // first guide card.
        if (TextUtils.isEmpty(eventId)) {
            source = if (InteractionViewModel.getOrCreate()?.relevantLiveFromMusicDetailPage?.value == true)
                "from_detail_pop_music_guide" else if (liveSongId != null && liveSongId != 0L)
                "song_guide_card_from_bar" else "first_guide_card"
        }
        // Collapsing always logs "song_guide_card", whatever source was chosen.
        KtvLogger.instance.reportKtvSingIconClick(eventIdNotNull, if (isExpand) source else "song_guide_card")
        widget.showKtvRoomOrAdjustDialog(eventIdNotNull, false,
            LiveSettingKeys.LIVE_KTV_ROOM_CARD_HINT_ACTION_ORDER_SCROLL.value)
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77957).isSupported) {
            return
        }
        widget.accessView?.setCardShown(true)
    }

    override fun onRefresh() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 77954).isSupported) {
            return
        }
        // Refresh passes true where expand changes pass false, and it leaves the third argument to
        // its default.
        widget.showKtvRoomOrAdjustDialog("bottom", true)
    }
}
