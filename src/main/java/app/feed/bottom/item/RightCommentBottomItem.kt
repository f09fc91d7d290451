/*
 * Supplies the comment icon of a feed card with a CommentBarPresenter, and decides its visibility
 * from teen mode alone.
 */
package app.feed.bottom.item

import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.CommentBarPresenter
import app.flavor.ServiceLocator
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

/**
 * Comment icon.
 *
 * Visibility: hidden in teen mode.
 */
open class RightCommentBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    /**
     * isAsyncInflate() chooses FeedItemInflate2 or FeedItemInflate. Both inflate
     * commen_feed_layout_right_comment without the parent.
     */
    override fun createView(context: Context, parent: ViewGroup?): View =
        if (ViewPoolUtils.isAsyncInflate()) {
            ServiceLocator.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.commen_feed_layout_right_comment
            )
        } else {
            ServiceLocator.getInflate(FeedItemInflate::class.java).getView(context, R.layout.commen_feed_layout_right_comment)
        }

    override fun createModel(): Presenter = CommentBarPresenter()

    /**
     * The marker is never read, so every item, including a null marker, gets the same result: GONE
     * in teen mode and VISIBLE otherwise.
     */
    override fun visibilityFor(marker: Marker?): Int = if (TeenMode.isTeenMode()) View.GONE else View.VISIBLE
}
