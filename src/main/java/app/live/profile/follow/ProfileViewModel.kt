/*
 * Profile card state read by the follow, fans club and navigation helpers: the profiled user,
 * room, DataCenter, active flag and disposable holder. While isActive is false, setMode and
 * updateCyvaLiaStatus skip their LiveData posts.
 */
package app.live.profile.follow

import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.DataCenter
import live.room.profile.RoomInfoProvider

interface ProfileViewModel {
    fun getProfileSettings(): ProfileRoomState

    val profileUser: NewProfileUser?

    val room: RoomInfoProvider

    fun isRoomOpen(): Boolean

    fun dismiss()

    val roomDataCenter: DataCenter?

    val followHelper: ProfileTracker

    val isActive: Boolean

    val disposables: DisposableHolder

    val currentUser: User?
}
