/*
 * On each click, opens the user profile of the bound scheduled item, unless the PatchProxy check
 * reports isSupported and ends the call first.
 */
package app.feed.drawer

import android.view.View
import com.bytedance.android.live.base.model.feed.FeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScheduledCardClickListener(val host: ScheduledLiveViewHolder, val feedItem: FeedItem?) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (PatchProxy.proxy(
                arrayOf(v),
                this,
                ScheduledCardClickListener.changeQuickRedirect,
                false,
                58667
            ).isSupported
        ) {
            return
        }
        // A null feed item passes a null user, which showUserProfile answers with false without
        // opening anything.
        ScheduledLiveViewHolder.showUserProfile(host, feedItem?.scheduledLive)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
