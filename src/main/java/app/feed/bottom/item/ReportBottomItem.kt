/*
 * Controls the report risk row on a feed card, supplying its view and a TeenAlbumBinder as
 * presenter. visibilityFor hides non-raw-ad items under screen-clean rule three. computeVisibility
 * then shows the row only for a warn risk that is not also a vote risk.
 */
package app.feed.bottom.item

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.ui.item.BaseBottomItem
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.carplay.report.AwemeRiskUtils
import app.feed.ads.AwemeAdChecker
import app.feed.card.presenter.TeenAlbumBinder
import app.feed.lifecycle.ScreenCleanManager
import app.ui.contract.Marker
import app.ui.presenter.Presenter
import com.ss.android.ugc.aweme.R

/**
 * Report risk row.
 *
 * Visibility: shown only for an item whose aweme fires
 * `AwemeRiskUtils.isWarnRisk()` and not `isVoteRisk()`.
 */
open class ReportBottomItem(viewType: Int) : BaseBottomItem(viewType) {

    override fun createView(context: Context, parent: ViewGroup?): View =
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_report, parent, false)

    override fun createModel(): Presenter = TeenAlbumBinder()

    /** Hidden for a non-raw-ad aweme while the bottom description rule three is on. */
    override fun visibilityFor(marker: Marker?): Int {
        // Raw ads pass through to the risk check even while rule three is on.
        if ((marker is VideoItemParams) && !AwemeAdChecker.isRawAd((marker as VideoItemParams).aweme) &&
            ScreenCleanManager.isBottomDescRuleThree()
        ) {
            return View.GONE
        }
        return Companion.computeVisibility(marker)
    }

    companion object {
        fun computeVisibility(marker: Marker?): Int {
            if (marker != null) {
                // Expects any non-null marker to be a VideoItemParams; a null marker falls through
                // to GONE.
                val aweme = (marker as VideoItemParams).aweme
                // An aweme that is both a warn risk and a vote risk gets GONE, as does one with
                // neither. Only a warn risk without a vote risk gives VISIBLE.
                if (AwemeRiskUtils.isWarnRisk(aweme) && !AwemeRiskUtils.isVoteRisk(aweme)) {
                    return View.VISIBLE
                }
            }
            return View.GONE
        }
    }
}
