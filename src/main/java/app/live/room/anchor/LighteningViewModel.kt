/*
 * Exposes one event member that pushes each ExtraMessage payload to observers of this view model.
 */
package app.live.room.anchor

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember
import app.live.message.ExtraMessage

class LighteningViewModel : CompletableViewModel() {

  // 霓虹灯消息播放
  val showLighteningAnimated by eventMember<ExtraMessage>()
}
