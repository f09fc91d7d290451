package app.live.room.anchor

import android.view.View
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.mutableNullable
import follow.state.FollowInfo2

/**
 * Holds live-room follow state: mutableNullable members start null until set, mutableNonNull ones
 * start at their given default, and eventMember ones carry one-off notifications.
 */
class FollowViewModel : CompletableViewModel() {

  // 关注主播的事件监控
  val followStateChange by mutableNullable<Boolean>()

  // 加入粉丝团时自动关注主播
  val autoFollowByJoinFans by eventMember<Boolean>()

  // 关注状态改变的通知
  val onFollowStateChangedEvent by eventMember<FollowInfo2>()

  // 关注状态改变出错
  val onFollowStateChangeErrorEvent by eventMember<Throwable>()

  // 成功反馈
  val onReqFollowSuccess by eventMember<FollowInfo2>()

  // 失败反馈
  val onReqFollowFailed by eventMember<Unit>()

  // 整个关注栏的显示隐藏
  val followLayoutVisibility by mutableNullable<Int>()

  // 关注按钮的显示状态
  val followViewVisibility by mutableNullable<Int>()

  // 菊花显示管控
  val followProgressVisibility by createMutableNonNull(View.GONE)

  // 点击关注按钮关注的粉丝团灯牌动画
  val isClickFollowForFansAnim by createMutableNonNull(false)

  // 已关注时补发的关注点击事件
  val followClickEvent by eventMember<Unit>()

  // 未关注时的关注事件
  val followEventSpare by eventMember<Boolean>()

  // Set while the follow button is hidden because the anchor is followed
  val followHidden by createMutableNonNull(false)
}
