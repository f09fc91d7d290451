/*
 * Groups profile event members: two carry a ProfileViewMessage, while three carry only Unit and
 * mark when animation starts or ends.
 */
package app.live.room.anchor

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import app.live.message.ProfileViewMessage

class ProfileAnimViewModel : CompletableViewModel() {

  val showProfileView by eventMember<ProfileViewMessage>()
  val showProfileViewAnim by eventMember<ProfileViewMessage>()

  // 用户名动画回调
  val onAnimStar by eventMember<Unit>()
  val onAnimEnd by eventMember<Unit>()

  val startAnim by eventMember<Unit>()
}
