/*
 * Controls the collect icon on a feed card, supplying its view and a CollectPresenter.
 * visibilityFor first hides compilation items in teen mode. For every remaining item, including a
 * null marker, CollectionPermission.isAllowed() decides.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.collection.CollectionPermission
import app.feed.card.presenter.CollectPresenter
import app.flavor.ServiceLocator
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

/**
 * Collect (favorite) icon.
 *
 * Visibility: hidden for a teen-mode compilation, else gated by
 * `CollectionPermission.isAllowed()`.
 */
open class RightCollectBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    /**
     * Either inflater loads the same layout; isAsyncInflate() only chooses between
     * FeedItemInflate2 and FeedItemInflate.
     */
    override fun createView(context: Context, parent: ViewGroup?): View =
        if (ViewPoolUtils.isAsyncInflate()) {
            ServiceLocator.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_right_collect
            )
        } else {
            ServiceLocator.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_right_collect)
        }

    override fun createModel(): Presenter = CollectPresenter()

    override fun visibilityFor(marker: Marker?): Int {
        if (marker != null) {
            // Expects any non-null marker to be a VideoItemParams; a null marker skips the teen
            // check entirely.
            val item = marker as VideoItemParams
            // In teen mode, only eventType "compilation" is hidden here. A teen-mode item with any
            // other eventType still reaches the permission check, as does any item outside teen
            // mode.
            if (TeenMode.isTeenMode() && item.eventType == "compilation") {
                return View.GONE
            }
        }
        return if (CollectionPermission.isAllowed()) View.VISIBLE else View.GONE
    }
}
