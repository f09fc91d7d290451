/*
 * Exposes a RoomOwner event member, showCertAnim, for the anchor certificate animation.
 */
package app.live.room.anchor

import com.bytedance.android.live.base.model.user.RoomOwner
import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.eventMember

class CertAnimViewModel : CompletableViewModel() {

    val showCertAnim by eventMember<RoomOwner>()

}
