package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.feed.card.presenter.MixEntryBinder
import app.mix.tracking.MixEligibility
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R

/**
 * Mix-entry row.
 *
 * Visibility: a [VideoItemParams] with an aweme shows the view when either the
 * teen album entry or the mix entry should be shown for its event type.
 */
open class MixBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    override fun createView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.common_feed_layout_bottom_mix, parent, false)

    override fun createModel(): Presenter = MixEntryBinder()

    override fun visibilityFor(marker: Marker?): Int {
        // A null marker, a marker of another type, or an item with no aweme all fall through to
        // GONE before the eligibility checks run.
        val item = marker as? VideoItemParams ?: return View.GONE
        val aweme = item.aweme ?: return View.GONE
        val elig = MixEligibility
        // Either check alone is enough to show the row; both get the same aweme and the item's
        // event type.
        return if (elig.shouldShowTeenAlbumEntry(aweme, item.eventType) ||
            elig.shouldShowMixEntry(aweme, item.eventType)
        ) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
