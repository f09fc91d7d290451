package app.feed.drawer

import android.view.View
import app.feed.room.FeedTabRepository
import app.feed.room.data.FeedDataKey
import app.live.layout4.BaseViewHolder
import com.bytedance.android.live.base.model.feed.FeedItem
import io.reactivex.subjects.PublishSubject

/**
 * The placeholder row of the drawer feed (layout garvinia_feed_drawer_place_holder), built by
 * PlaceholderViewFactory and DrawerPlaceholderFactory: it keeps the list's place while its item
 * has nothing to show, so binding leaves the blank row as inflated. It holds the list's key, the
 * drawer's show-state subject and the tab repository its factories hand it.
 */
class PlaceHolderViewHolder(
    itemView: View,
    val showDrawerSubject: PublishSubject<Boolean?>?,
    val feedDataKey: FeedDataKey?,
    val feedTabRepository: FeedTabRepository
) : BaseViewHolder<FeedItem>(itemView) {

    override fun bind(data: FeedItem?, position: Int) {
    }
}
