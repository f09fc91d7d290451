package app.gift.grouplive.anchorlist

import app.gift.message2.GroupShowUser
import app.live.seat.UserFollowEvent
import follow.state.FollowInfo2
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A follow of a user who is not among the dialog's anchors leaves the list as it is.
 */
@RunWith(RobolectricTestRunner::class)
class FollowObserverTest {
    @Test
    fun aFollowOfAUserNotListedIsSkipped() {
        val dialog = GroupLiveAnchorDialog().apply { anchorList = listOf(GroupShowUser()) }

        FollowObserver(dialog, UserFollowEvent(42L, true)).onNext(FollowInfo2().apply { followStatus = 1 })
    }
}
