/*
 * Exposes one event member through which UserInfoNoBeautyEvent payloads reach observers of this
 * view model.
 */
package app.live.room.anchor

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import app.userinfo.model.UserInfoNoBeautyEvent

class LabelViewModel : CompletableViewModel() {

  // 更新Labels
  val updateLabelEvent by eventMember<UserInfoNoBeautyEvent>()
}
