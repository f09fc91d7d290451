/*
 * Takes each emitted feed list and stores it as the pending items on the controller's view model,
 * so nothing is stored while that view model is null.
 */
package app.live.feed.tab

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class FeedListConsumer<T>(
    val feedFragment: FeedController
) : Consumer<T> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        // The cast is unchecked, and a null emission stays null and is written as null pending
        // items.
        val list = t as List<AbsLiveItem>?
        if (PatchProxy.proxy(
                arrayOf(list),
                this,
                changeQuickRedirect,
                false,
                59503
            ).isSupported
        ) {
            return
        }
        feedFragment.feedViewModel?.pendingFeedItems = list
    }

}
