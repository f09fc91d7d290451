/*
 * Everything the card's listeners and controllers read: the shown user, the viewer's relation,
 * room and data center, reporter and disposables. isActive decides whether LiveData changes are
 * posted.
 */
package app.live.profile.card

import com.bytedance.android.live.base.model.user.NewProfileUser
import com.bytedance.android.live.base.model.user.User
import com.bytedance.ies.sdk.widgets.DataCenter
import live.room.profile.RoomInfoProvider

/**
 * Provides all data needed by the profile card components.
 */
interface ProfileDataProvider {
    val profileUser: NewProfileUser
    val userRelation: RoomMemberState
    val room: RoomInfoProvider
    val isAnchorRoom: Boolean
    val roomDataCenter: DataCenter?
    val followReporter: ProfileCardReporter
    val isActive: Boolean
    val disposables: ReportDisposables
    val owner: User
}
