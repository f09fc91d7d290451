/*
 * Clears FollowController's in-flight follow flag once the follow stream completes.
 */
package app.live.profile.card

import io.reactivex.functions.Action

class FollowCompleteAction(private val owner: FollowController) : Action {
    override fun run() {
        owner.isFollowRequesting = false
    }
}
