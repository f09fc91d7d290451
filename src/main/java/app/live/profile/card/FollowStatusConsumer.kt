/*
 * Unfollow result callback that passes a returned status to setMode; a null result changes
 * nothing.
 */
package app.live.profile.card

import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowStatusConsumer(private val owner: FollowController) : Consumer<Any?> {
    override fun accept(o: Any?) {
        val followInfo = o as FollowInfo2?
        if (followInfo != null) {
            owner.setMode(followInfo.followStatus)
        }
    }
}
