/*
 * Adapter delegate that renders one tips row in the selected-songs list from a count and a flag.
 * The override c inflates the row layout into a holder that looks up its TextView lazily. The
 * override a picks the tip text. It uses a threshold hint when the item is flagged. Otherwise the
 * wording depends on whether the current user is an admin or isAnchor2, and on the count.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.core.ServiceManager
import app.live.room.LiveRoomViewModel
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.ktvimpl.R

class SelectedMusicTipsAdapterDelegate : u.a.a.c<SelectedMusicTipsAdapterDelegate.KtvRoomSelectedMusicTipsData, SelectedMusicTipsAdapterDelegate.SelectedMusicTipsViewHolder>() {
    override fun c(inflater: LayoutInflater, parent: ViewGroup): SelectedMusicTipsViewHolder =
            SelectedMusicTipsViewHolder(inflater.inflate(R.layout.garvinia_ktv_room_offline_selected_music_tips_item, parent, false))


    override fun a(holder: SelectedMusicTipsViewHolder, item: KtvRoomSelectedMusicTipsData) {
        val view = holder as SelectedMusicTipsViewHolder
        val data = item as KtvRoomSelectedMusicTipsData
        // The threshold flag is checked before any role check; only the count is formatted into
        // the hint.
        if (data.isBottomThresholdTips) {
            view.selectedSongListTips.text = ResUtil.getFormattedString(R.string.garvinia_ktv_room_ordered_song_threshold_hint, data.count)
            return
        }
        val isAdmin = ServiceManager.getService(IUserService::class.java).user().isAdmin
        // isAnchor2 falls back to false when the room view model or its value is missing, so then
        // only isAdmin can choose the admin text.
        val isAnchor2 = LiveRoomViewModel.getOrCreate()?.isAnchor2?.value as Boolean? ?: false
        view.selectedSongListTips.text = if (isAdmin || isAnchor2) {
            ResUtil.getFormattedString(R.string.garvinia_ktv_room_offline_selected_music_tips_to_admin, data.count)
        } else {
            // For audience users, count 0 shows the next-to-you text with no number; e.g. count 3
            // formats 3 into the audience text instead.
            if (data.count == 0) {
                ResUtil.getString(R.string.garvinia_ktv_room_offline_selected_music_tips_next_to_you)
            } else {
                ResUtil.getFormattedString(R.string.garvinia_ktv_room_offline_selected_music_tips_to_audience, data.count)
            }
        }
    }

    /**
     * isBottomThresholdTips is a var with default false, so a caller can flag an item after
     * creating it.
     */
    data class KtvRoomSelectedMusicTipsData(
            val count: Int,
            var isBottomThresholdTips: Boolean = false
    )

    inner class SelectedMusicTipsViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * findViewById runs on the first access of selectedSongListTips, and later binds of the
         * same holder reuse that view.
         */
        private val tipsViewLazy: Lazy<TextView> = lazy {
            itemView.findViewById<TextView>(R.id.music_count_tips)
        }
        val selectedSongListTips: TextView
            get() = tipsViewLazy.value
    }
}
