/*
 * Shows one pending-title row: the adapter inflates the row layout and passes each item's title
 * and waiting count to its holder, which shows either the plain title or a waiting-count title
 * with a visible fast-match button.
 */
package app.ktv.room.music.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.core.ServiceManager
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import u.a.a.c

class PendingTitleAdapter : c<PendingTitleAdapter.KtvRoomPendingTitleData, PendingTitleAdapter.PendingTitleHolder>() {

    /**
     * Inflates without attaching to the parent, then wraps the view in a new holder.
     */
    override fun c(inflater: LayoutInflater, parent: ViewGroup): PendingTitleHolder {
        val view = inflater.inflate(R.layout.garvinia_ktv_room_pending_title_item, parent, false)
        return PendingTitleHolder(view)
    }

    override fun a(holder: PendingTitleHolder, item: KtvRoomPendingTitleData) {
        val title = item.title
        val waitingCount = item.waitingCount
        holder.bind(title, waitingCount)
    }

    class PendingTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is found on first use and reused on later binds of the same holder.
         */
        private val pendingTitleView: Lazy<TextView> = lazy {
            itemView.findViewById<TextView>(R.id.ktv_room_pending_title)
        }
        private val fastMatchButtonView: Lazy<TextView> = lazy {
            itemView.findViewById<TextView>(R.id.ktv_room_fast_match_btn)
        }
        private val pendingTitle get() = pendingTitleView.value


        private val fastMatchBtn get() = fastMatchButtonView.value

        fun bind(title: String, waitingCount: Int) {
            // Needs the setting enabled and more than three waiting: 4 shows the count and the
            // button, while 3 or the default -1 shows the plain title.
            if (LiveSettingKeys.FASTMATCH_OPTIMIZE_V2_ENABLE.getValue().isKtvLinkingEnabled() && waitingCount > 3
            ) {
                // Runs on every bind that takes this branch.
                ServiceManager.getService(IInteractService::class.java)
                    .audioTalkService
                    .onGuideShow("song_guide", false)
                pendingTitle.text = ScreenUtils2.getFormattedString(
                    R.string.garvinia_ktv_room_pending_title_with_waiting_count,
                    waitingCount.toString()
                )
                fastMatchBtn.visibility = View.VISIBLE
                fastMatchBtn.setOnClickListener(MicInviteClickListener)
            } else {
                pendingTitle.text = title
                // Holders are reused, so the button must be hidden here in case an earlier bind
                // showed it.
                fastMatchBtn.visibility = View.GONE
            }
        }
    }


    data class KtvRoomPendingTitleData(
        var title: String,
        var waitingCount: Int = -1
    )
}
