/*
 * Decides whether the publish date label appears on a feed card, and supplies its view and a
 * CreateTimeBinder. visibilityFor applies the screen-clean rule three first and only then defers
 * to the companion computeVisibility, which checks the item's list name.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.CreateTimeBinder
import app.feed.lifecycle.ScreenCleanManager
import app.flavor.ServiceLocator
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

/**
 * Publish date label.
 *
 * Visibility: shown only for a `VideoItemParams` on the `hot_spot_list` list.
 */
open class CreateTimeBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    /**
     * Async inflation draws from FeedItemInflate2 and otherwise from FeedItemInflate; the layout
     * is the same either way.
     */
    override fun createView(context: Context, parent: ViewGroup?): View =
        if (ViewPoolUtils.isAsyncInflate()) {
            ServiceLocator.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_bottom_create_time
            )
        } else {
            ServiceLocator.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_bottom_create_time
            )
        }

    override fun createModel(): Presenter = CreateTimeBinder()

    /** Hidden outright while the bottom description rule three is on. */
    override fun visibilityFor(marker: Marker?): Int {
        // Rule three takes priority over the list check: a hot_spot_list item still gets GONE
        // while the rule is on.
        if (ScreenCleanManager.isBottomDescRuleThree()) return View.GONE
        return Companion.computeVisibility(marker)
    }

    companion object {
        /**
         * Matches the list name exactly. A null marker, a marker that is not a VideoItemParams, or
         * any other list yields GONE. For example, listName "hot_spot_list" gives VISIBLE, while
         * "hot_spot" gives GONE.
         */
        fun computeVisibility(marker: Marker?): Int = if (marker is VideoItemParams &&
            marker.listName == "hot_spot_list"
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
