package app.live.room.anchor

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable
import app.live.config2.UserInfoSubTitleAnimEvent
import app.live.message.FanTicketUpdateMessage

/**
 * Ticket count starts at 0 and the user and online counts start as empty strings, never null; the
 * remaining nullable members stay null until first set.
 */
class AnchorInfoViewModel2 : CompletableViewModel() {

  // 横竖屏切换时的用户名样式
  val setLandscapeNameStyle by eventMember<Unit>()

  // 当前火力值
  val curTicketCount by createMutableNonNull(0L)
  /**
   * Kept as strings, so counts reach the view already formatted.
   */
  val totalUserCount by createMutableNonNull("")
  val curOnlineCount by createMutableNonNull("")

  // 渲染打赏tips
  val renderDigg by eventMember<String>()

  // 渲染空状态
  val renderEmpty by eventMember<Unit>()

  // 渲染加V特效
  val renderCert by eventMember<Unit>()

  /**
   * Carries no payload; each emission is a render trigger only.
   */
  val renderPoi by eventMember<Unit>()

  // 火力值动画更新
  val updateFanTicket by mutableNullable<FanTicketUpdateMessage>()

  // 用户名布局右边距
  val userNameLayoutRightMargin by mutableNullable<Int>()

  // Right margin (px) of the talk area once the anchor is followed
  val followedTalkRelMarginEnd by mutableNullable<Int>()

  // Right margin (px) of the talk area
  val TalkRelMarginEnd by mutableNullable<Int>()

  // 更新用户名最大展示宽度
  val userNameViewMaxWidth by mutableNullable<Int>()

  // 用户名的显示
  val userNameViewVisibility by mutableNullable<Int>()

  // 用户名Layout显示
  val userNameLayoutVisibility by mutableNullable<Int>()

  // 火力值内容的显示
  val userNameTicketCountNewStyleVisibility by mutableNullable<Int>()

  // 更新user name layout 的宽度
  val updateUserNameLayoutWidth by eventMember<Unit>()

  // 点打赏触发的动画显示
  val showDiggSubTitleAnimEvent by eventMember<UserInfoSubTitleAnimEvent>()

  // The subtitle text under the anchor name (tab type 10 reads it into the name area's description)
  val subTitle by createMutableNonNull("")

  // A refresh of the name area (the name element listens, with nothing to do yet)
  val nameAreaRefresh by createMutableNonNull(false)

  // Shows the name again after a short delay while the digg tab (type 5) is up
  val showUserNameAfterDelay by createMutableNonNull(false)

  // The VIP-exclusive room's show log
  val vipExclusiveShow by eventMember<Unit>()
}
