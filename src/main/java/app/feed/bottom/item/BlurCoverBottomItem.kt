/*
 * Builds the blur cover layer for a feed card and binds it with a BlurCoverPresenter. Because
 * visibilityFor is not overridden, showing or hiding it follows BaseBottomItem.
 */
package app.feed.bottom.item

import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.BlurCoverPresenter
import app.flavor.ServiceLocator
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

/**
 * Ground blur cover layer. This item keeps the base visibility handling.
 */
open class BlurCoverBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    /**
     * Chooses the inflater by ViewPoolUtils.isAsyncInflate(). Both branches load the same layout,
     * and neither passes parent, so the returned view does not depend on it.
     */
    override fun createView(context: Context, parent: ViewGroup?): View =
        if (ViewPoolUtils.isAsyncInflate()) {
            ServiceLocator.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_ground_blur_cover
            )
        } else {
            ServiceLocator.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_ground_blur_cover
            )
        }

    override fun createModel(): Presenter = BlurCoverPresenter()
}
