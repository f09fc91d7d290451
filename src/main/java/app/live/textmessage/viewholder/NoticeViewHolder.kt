/*
 * Binds a room-notice card into a chat row and marks the row as pinned. bindData accepts only
 * NoticeMessageItem cards whose message is a RoomNoticeMessage. It fills the text views through
 * bindNoticeContent and then stores a fresh HotMsgState in itemView.tag. isPinnedView reads that
 * tag back. onRecycled only sends the announcement-show log.
 */
package app.live.textmessage.viewholder

import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.card.CardBase
import app.chat.message.monitor.HotMsgState
import app.chat.message.span.NoticeMessageItem
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import app.live.message.RoomNoticeMessage
import app.live.stats.EventTracker
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdk.chatroom.ui.NoMoreSpaceTextView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import live.search.params.EventParams

class NoticeViewHolder(itemView: View, val isAnchor: Boolean) : BaseHolder(itemView) {

    /**
     * Sends the announcement-show event with an empty parameter map, along with the Room and
     * EventParams classes.
     */
    override fun onRecycled() {
        val map = HashMap<String, String>()
        EventTracker.getInstance().sendLog("livesdk_live_announcement_show", map, Room::class.java, EventParams::class.java)
    }

    override fun bindData(data: CardBase<*>, position: Int, textConfig: TextConfig?) {
        // Cards of any other type return here, so the row keeps its previous text and tag.
        if (data !is NoticeMessageItem) {
            return
        }
        val message = data.message
        // A null message binds nothing and leaves the old HotMsgState tag in place.
        if (message != null) {
            // Unchecked cast: a message that is not a RoomNoticeMessage throws ClassCastException
            // here.
            message as RoomNoticeMessage
            bindNoticeContent(message, itemView, isAnchor, textConfig, message.enabled)
            // The pin time is at least DEFAULT_DURATION: a durationMillis of 10_000 gives 30_000,
            // while 45_000 stays 45_000. The start comes from elapsedRealtime, which wall-clock
            // changes do not move.
            val state = HotMsgState(true,
                    SystemClock.elapsedRealtime(),
                    1,
                    Math.max(message.durationMillis, DEFAULT_DURATION),
                    true)
            // The tag must be set after binding, because isPinnedView and others identify pinned
            // rows by it.
            itemView.tag = state
        }
    }

    companion object {

        /** 置顶时长的下限 */
        private const val DEFAULT_DURATION = 30_000L

        /**
         * The layout must contain the three view ids that bindNoticeContent looks up.
         */
        @JvmStatic
        @LayoutRes
        fun getLayoutRes(): Int = R.layout.garvinia_room_message_room_notice

        /**
         * Looks up the views on every call. textConfig is applied before the text is set. When
         * isAnchor is false, the anchor tip's visibility is left unchanged.
         */
        @JvmStatic
        fun bindNoticeContent(data: RoomNoticeMessage, itemView: View, isAnchor: Boolean,
                              textConfig: TextConfig?, enabled: Boolean) {
            val noticeTip: TextView = itemView.findViewById(R.id.notice_status_tip)
            val noticeContent: NoMoreSpaceTextView = itemView.findViewById(R.id.notice_content)
            val noticeAnchorTip: TextView = itemView.findViewById(R.id.notice_anchor_tip)
            textConfig?.apply(noticeContent)

            noticeContent.text = data.intro
            if (isAnchor) {
                noticeAnchorTip.setVisibilityVisible()
            }
            // Unlike the anchor tip, the status tip is switched both ways, so reuse of a row
            // always updates it.
            if (enabled) {
                noticeTip.setVisibilityVisible()
            } else {
                noticeTip.setVisibilityGone()
            }
        }

        @JvmStatic
        fun isPinnedView(view: View): Boolean {
            // Views with no tag or another tag type are never reported as pinned.
            if (view.tag is HotMsgState) {
                val state = view.tag as HotMsgState
                return state.comboCount == 1
            }
            return false
        }
    }
}
