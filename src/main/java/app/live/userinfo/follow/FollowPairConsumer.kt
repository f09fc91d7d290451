/*
 * Forwards a follow-state result to the gift context's onFollowStateChangedEvent. When the value
 * is null, it logs the room id and the current user id instead.
 */
package app.live.userinfo.follow

import app.logging.LogUtils
import app.user.model.UserService2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowPairConsumer(
    val room: Room?,
    val userService: UserService2?,
    val presenter: UserInfoFollowPresenter,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // A non-null value of another type makes this cast throw; null falls through to the
        // logging branch.
        val followPair = value as FollowInfo2?
        if (followPair == null) {
            LogUtils.error(
                "UserInfoFollowPresenter",
                "change follow state failed. the followPair is null." +
                    "room id: ${room?.idStr}. user id:${userService?.getCurrentUserId()}",
            )
        }
        followPair?.let {
            presenter.userInfoViewModel()?.giftContext?.onFollowStateChangedEvent?.send(followPair)
        }
    }
}
