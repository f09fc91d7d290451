/*
 * Read-only view of a live room's id, owner, media and stream mode, auth status and labels;
 * RoomInfoImpl implements it and narrows room from Any? to Room?.
 */
package live.room.profile

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdkapi.depend.model.live.RoomAuthStatus
import app.live.model3.LiveMode

interface RoomInfoProvider {
    val id:Long
    val room: Any?
    val requestId:String
    val autoCover: Long?
    val isMediaRoom:Boolean
    val owner: User?
    val ownerUserId:Long
    val roomAuthStatus: RoomAuthStatus?
    val isMicRoom:Boolean
    val streamType: LiveMode?
    val labels:String
}
