/*
 * Success handler for the subscribe request that applies the toggle to the card's info locally
 * instead of reloading it. It flips isSubscribed, records the click for analytics, moves
 * subscribeCount and the avatar list to match the new state, and then redraws the card.
 */
package announcement.fangroup

import app.common.util.ToastUtils
import app.core.ServiceLocator
import announcement.edit.AnnouncementAnalytics
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.R
import com.bytedance.common.utility.collection.CollectionUtils
import io.reactivex.functions.Consumer

class SubscribeConsumer(private val cardView: AnnouncementCardView) : Consumer<Any?> {

    override fun accept(aVoid: Any?) {
        // The request succeeded: apply the toggle locally and redraw the card
        val info = cardView.info
        cardView.info.isSubscribed = !cardView.info.isSubscribed
        AnnouncementAnalytics.trackNoticeLikeClick(
                cardView.requestPage, cardView.anchorId, cardView.info)
        // For example, with a count of 12 and isSubscribed false before the flip, the flag becomes
        // true and the count becomes 13; an unsubscribe moves 12 to 11 instead.
        cardView.info.subscribeCount += if (info.isSubscribed) 1 else -1
        if (info.isSubscribed) {
            // If any step of this chain yields null, no avatar is added, although the count has
            // already gone up.
            ServiceLocator.getService<IUserService>(IUserService::class.java)
                    ?.user()?.currentUser?.avatarThumb?.let {
                        cardView.info.subscribeList.add(0, it)
                    }
            ToastUtils.showResToast(R.string.garvinia_live_history_announce_subscribe_toast)
        } else {
            if (!CollectionUtils.isEmpty(cardView.info.subscribeList)) {
                // Removes the first entry, which is where a subscribe inserts the current user's
                // avatar.
                cardView.info.subscribeList.removeAt(0)
            }
        }
        cardView.refresh()
    }

}
