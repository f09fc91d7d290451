/*
 * Exposes two event members, one per message type, so the anchor share notice and the top-left
 * bubble are signalled separately.
 */
package app.live.room.anchor

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import app.live.message.GradeBuffAnchorShareMessage
import app.live.message.TopLeftBubbleMessage

class ShareNoticeViewModel : CompletableViewModel() {

  // 主播分享通知
  val anchorShareNotice by eventMember<GradeBuffAnchorShareMessage>()

  // 用户信息Bubble的显示
  val showUserInfoBubble by eventMember<TopLeftBubbleMessage>()
}
