/*
 * Decides whether a comment card with badge type 8 is held back from the normal comment flow. A
 * setting value of 0 drops every such card; otherwise notice items are checked in order: a failed
 * review shows an alert and drops the item, an existing type-8 comment is updated in place, or the
 * listener may take the item over. The view must be a CommentPresenter whose listener, when
 * present, is a NoticeMessageGate.
 */
package app.live.message.filter2

import app.card.CardBase
import app.chat.gate.NoticeMessageGate
import app.chat.message.span.NoticeMessageItem
import app.live.audio.filter.MessageFilter
import app.live.comment3.CommentPresenter
import app.live.comment3.CommentView
import app.live.message.RoomNoticeMessage
import app.live.message.BaseMessage
import com.bytedance.android.livesdk.config.LiveSettingKeys

class NoticeMessageStyleFilter(@JvmField val textMessageGetter: CommentView) : MessageFilter {
    override fun shouldFilter(textMessage: CardBase<*>): Boolean {
        // Every other badge type passes through unfiltered.
        if (8 != textMessage.badgeType) {
            return false
        }

        val style: Int? = LiveSettingKeys.LIVE_ROOM_NOTICE_MESSAGE_STYLE.value
        // A null setting falls through to per-message handling; only exactly 0 filters here.
        if (style != null && style == 0) {
            return true
        }

        if (textMessage !is NoticeMessageItem) {
            return false
        }
        val noticeMessage: RoomNoticeMessage = textMessage.message as RoomNoticeMessage
        if (!noticeMessage.reviewPass) {
            // 审核未通过：提示并拦截
            val commentHistoryListener = (textMessageGetter as CommentPresenter).listener
            if (commentHistoryListener != null) {
                (commentHistoryListener as NoticeMessageGate).showReviewPassAlert(noticeMessage.reviewFailText)
            }
            return true
        } else {
            // 已有公告消息时更新其内容
            val noticeDataMessage = (textMessageGetter as CommentPresenter).getComment(8)
            // Copies the new intro onto the stored notice and re-enables it, then dispatches the
            // new item instead of adding a second one.
            if (noticeDataMessage?.message != null && noticeDataMessage.message is RoomNoticeMessage) {
                (noticeDataMessage.message as RoomNoticeMessage).run {
                    intro = noticeMessage.intro
                    enabled = true
                }
                ((textMessageGetter as CommentPresenter).listener as NoticeMessageGate?)?.dispatch(textMessage)
                return true
            }
            val commentHistoryListener = (textMessageGetter as CommentPresenter).listener
            if (commentHistoryListener != null) {
                if ((commentHistoryListener as NoticeMessageGate).shouldDispatchNotify()) {
                    commentHistoryListener.dispatch(textMessage)
                    return true
                }
            }
        }
        // Reached with no listener or when the gate declines, so the item is shown normally.
        return false
    }
}
