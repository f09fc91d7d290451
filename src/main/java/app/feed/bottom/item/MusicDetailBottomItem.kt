/*
 * Controls the music-title row on a feed card, supplying its view and a MusicTitleBinder.
 * visibilityFor first hides non-raw-ad items under screen-clean rule three. computeVisibility then
 * checks teen mode, rule two and the status and flag pair, in that order, and returns VISIBLE only
 * when none of them hides the row.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.feed.ads.AwemeAdChecker
import app.feed.card.presenter.MusicTitleBinder
import app.feed.lifecycle.ScreenCleanManager
import app.flavor.ServiceLocator
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.legoImp.inflate.FeedItemInflate
import com.ss.android.ugc.aweme.legoImp.inflate2.FeedItemInflate2
import com.ss.android.ugc.aweme.legoImp.inflate2.viewpool.utils.ViewPoolUtils

/**
 * Music-title row.
 *
 * Visibility: hidden in teen mode, when the description rule two hides it for a
 * non-raw-ad aweme, and for an item with status 2 that is flagged.
 */
open class MusicDetailBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    override fun createView(context: Context, parent: ViewGroup?): View =
        if (ViewPoolUtils.isAsyncInflate()) {
            ServiceLocator.getInflate(FeedItemInflate2::class.java).getView(context, R.layout.common_feed_layout_bottom_music_detail
            )
        } else {
            ServiceLocator.getInflate(FeedItemInflate::class.java).getView(context, R.layout.common_feed_layout_bottom_music_detail
            )
        }

    override fun createModel(): Presenter = MusicTitleBinder()

    /** Hidden for a non-raw-ad aweme while the bottom description rule three is on. */
    override fun visibilityFor(marker: Marker?): Int {
        // Raw ads skip this check, so under rule three an ad can still reach computeVisibility and
        // show. A null marker also skips it.
        if ((marker is VideoItemParams) && !AwemeAdChecker.isRawAd((marker as VideoItemParams).aweme) &&
            ScreenCleanManager.isBottomDescRuleThree()
        ) {
            return View.GONE
        }
        return Companion.computeVisibility(marker)
    }

    companion object {
        fun computeVisibility(marker: Marker?): Int {
            // Teen mode is checked before the marker is read, so it hides the row even for a null
            // marker.
            if (TeenMode.isTeenMode()) return View.GONE
            if (marker != null) {
                // Expects any non-null marker to be a VideoItemParams.
                val item = marker as VideoItemParams
                if (ScreenCleanManager.isBottomDescRuleTwo() && !AwemeAdChecker.isRawAd(item.aweme)) {
                    return View.GONE
                }
                // Both conditions must hold to hide the row. Status 2 without the flag, or a
                // flagged item with another status, stays VISIBLE if nothing earlier hid it.
                if (item.status == 2 && item.isFlagged) return View.GONE
            }
            return View.VISIBLE
        }
    }
}
