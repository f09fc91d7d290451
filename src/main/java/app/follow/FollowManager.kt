/*
 * Sends follow and unfollow requests through the FollowApi service of LiveClient and turns each
 * answer into a FollowInfo2. The overloads that take an Activity reduce the room to its id (0 when
 * there is no room). They also reduce it to the owner's secUid when the owner is the target user,
 * and then call the id-based methods. Each resulting state is also pushed to followChanges, but
 * only while the returned Observable is subscribed. getInstance hands out one shared instance, so
 * listeners must subscribe on that instance to see calls made through it.
 */
package app.follow

import android.app.Activity
import app.live.sdk.base.network.LiveClient
import com.bytedance.android.livesdk.user.FollowApi
import com.bytedance.ies.sdk.widgets.DataCenter
import follow.state.FollowInfo2
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import valvodor.model.ValvoDorInfo
import java.util.HashMap

class FollowManager {

    /** Each follow state that a follow or unfollow here ended in, for pages that show it. */
    val followChanges: PublishSubject<FollowInfo2> = PublishSubject.create()

    fun follow(
        activity: Activity,
        userId: Long,
        room: ValvoDorInfo?,
        dataCenter: DataCenter?,
        requestPage: String,
        enterFrom: String,
        onStart: Runnable?
    ): Observable<FollowInfo2> {
        // onStart runs when the request is subscribed to, before any response arrives, and runs
        // again on each new subscription.
        return follow(userId, room?.getId() ?: 0L, secUidOf(room, userId), requestPage, enterFrom)
            .doOnSubscribe { onStart?.run() }
    }

    /** Follows the user from the room (0: none); secUid is the followed user's, "" when unknown. */
    fun follow(userId: Long, roomId: Long, secUid: String, requestPage: String, enterFrom: String): Observable<FollowInfo2> {
        val extra = HashMap<String, String>()
        extra["request_page"] = requestPage
        extra["enter_from"] = enterFrom
        // A response without data or without followStatus maps to status 0, so the result reads as
        // not followed.
        return LiveClient.get().getService(FollowApi::class.java)
            .follow(FOLLOW_TYPE_FOLLOW, userId, roomId, "", secUid, 0, 0, extra)
            .map { toFollowInfo(userId, it.data?.followStatus ?: 0, secUid) }
            .doOnNext(followChanges::onNext)
    }

    fun unfollow(
        activity: Activity,
        userId: Long,
        room: ValvoDorInfo?,
        dataCenter: DataCenter?,
        requestPage: String,
        enterFrom: String
    ): Observable<FollowInfo2> = unfollow(userId, room?.getId() ?: 0L, secUidOf(room, userId))

    /** Unfollows the user from the room (0: none); secUid is the unfollowed user's, "" when unknown. */
    fun unfollow(userId: Long, roomId: Long, secUid: String): Observable<FollowInfo2> {
        return LiveClient.get().getService(FollowApi::class.java)
            .unfollow(FOLLOW_TYPE_UNFOLLOW, "", userId, secUid, roomId)
            .map { toFollowInfo(userId, it.data?.followStatus ?: 0, secUid) }
            .doOnNext(followChanges::onNext)
    }

    private fun secUidOf(room: ValvoDorInfo?, userId: Long): String {
        val owner = room?.getOwner()
        // The secUid is only taken from the room owner when the owner is the user being followed.
        // For example, with owner id 42, userId 42 gives the owner's secUid (or "" if it is null),
        // while userId 7 gives "".
        return if (owner != null && owner.getId() == userId) owner.getSecUid() ?: "" else ""
    }

    private fun toFollowInfo(userId: Long, status: Int, secUid: String): FollowInfo2 {
        val info = FollowInfo2()
        info.lastActiveTime = userId
        info.sourceSecId = secUid
        info.followStatus = status
        // followed is computed after clampFollowStatus, so it reflects the adjusted status. For
        // example, status 0 gives followed false, and any status above 0 gives true.
        info.clampFollowStatus()
        info.followed = info.followStatus > 0
        return info
    }

    companion object {
        /**
         * Sent as the first argument of each request; follow uses 1 and unfollow uses 2.
         */
        const val FOLLOW_TYPE_FOLLOW = 1
        const val FOLLOW_TYPE_UNFOLLOW = 2

        /**
         * Built once with the companion object; getInstance always returns this same object.
         */
        private val INSTANCE = FollowManager()

        @JvmStatic
        fun getInstance(): FollowManager = INSTANCE
    }
}
