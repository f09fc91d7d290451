/*
 * Builds and sends a tracking event when a user profile is tapped, carrying the clicked user's id,
 * the click position and a relation type. The relation type compares the room's owner, the room's
 * author and the clicked user. The one method reads these values from the VSUserProfileEvent,
 * derives the relation type and passes a string map to the given EventTracker under the caller's
 * event name. The whole method and the relation-type step each ask PatchProxy first, and they use
 * its result instead when it reports the call as supported.
 */
package app.live.gift.layer

import app.live.stats.EventTracker
import com.bytedance.android.livesdk.chatroom.event.VSUserProfileEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProfileClickReporter {
    fun reportUserProfileClick(
        eventName: String,
        event: VSUserProfileEvent,
        roomAuthorId: Long,
        roomOwnerId: Long,
        tracker: EventTracker,
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    eventName,
                    event,
                    roomAuthorId,
                    roomOwnerId,
                    tracker
                ), this, changeQuickRedirect, false, 49673
            ).isSupported
        ) {
            return
        }

        // Uses the id of the attached user object, and falls back to the event's own userId when
        // the user is null.
        val userId = event.user?.id ?: event.userId
        val position = event.mClickUserPosition
        // A missing follow position becomes the empty string, which is then looked up in the
        // singer follow positions below.
        val followSource: String = event.vsFollowPosition ?: ""
        val relationType = PatchProxy.proxy(
            arrayOf<Any>(
                userId,
                roomAuthorId,
                roomOwnerId,
                followSource
            ), this,
            changeQuickRedirect,
            false,
            49675
        ).let { proxy ->
            if (proxy.isSupported) {
                proxy.result as String
            } else {
                // The first matching branch wins, so both official checks come before the singer
                // lookup. A target id of 0 never counts as the author. Examples: owner 5, author
                // 5, target 5 gives official_account_to_official_account; owner 7, author 5,
                // target 5 gives audience_to_official_account.
                val isOfficial = roomOwnerId == roomAuthorId
                val isTargetOfficial = userId != 0L && userId == roomAuthorId
                when {
                    isOfficial && isTargetOfficial -> "official_account_to_official_account"
                    isOfficial -> "official_account_to_audience"
                    isTargetOfficial -> "audience_to_official_account"
                    VSUserProfileEvent.singerFollowPositions().contains(followSource) -> "audience_to_singer"
                    else -> "audience_to_audience"
                }
            }
        }
        val paramsMap = HashMap<String, String>()
        paramsMap["to_user_id"] = (userId).toString()
        // A null click position is reported as others.
        paramsMap["vs_click_position"] = position ?: "others"
        paramsMap["vs_click_relation_type"] = relationType
        tracker.track(eventName, paramsMap)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = ProfileClickReporter()
    }
}
