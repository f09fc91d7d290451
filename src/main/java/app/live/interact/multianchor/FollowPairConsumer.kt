/*
 * Rx consumer that applies a FollowInfo2 to the presenter by setting followType, calling a static
 * state hook, and then calling updateFollowed.
 */
package app.live.interact.multianchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import follow.state.FollowInfo2
import io.reactivex.functions.Consumer

class FollowPairConsumer<T>(val presenter: AnchorWindowView) : Consumer<T> {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun accept(t: T) {
        val followPair = t as FollowInfo2
        if (PatchProxy.proxy(arrayOf<Any>(followPair), this, changeQuickRedirect, false, 19000).isSupported) {
            return
        }
        // Any followStatus above zero counts as followed. For example, status 2 gives followType 2
        // and updateFollowed(true), while 0 or a negative value gives 1 and false.
        presenter.followType = if (followPair.followStatus > 0) {
            AnchorWindowView.showFollowedState()
            2
        } else {
            AnchorWindowView.showUnfollowedState()
            1
        }
        presenter.updateFollowed(followPair.followStatus > 0)
    }
}
