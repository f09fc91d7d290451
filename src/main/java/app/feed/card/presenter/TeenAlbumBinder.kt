/*
 * Controls the teen album notice on a video card. The notice starts as GONE and is set to GONE
 * again on unbind. On screen-clean actions it hides when asked to. Otherwise it reappears only for
 * a video that is a warn risk but not a vote risk.
 */
package app.feed.card.presenter

import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.page.FeedFragment
import android.view.View
import androidx.lifecycle.Observer
import app.carplay.report.AwemeRiskUtils
import app.client.video.core.module.common.util.setVisibleAnimated
import app.feed.card.widget.BaseFeedPresenter

class TeenAlbumBinder(useVisibility: Boolean = true, visibility: Int = View.GONE) : BaseFeedPresenter(useVisibility, visibility) {

    override fun onUnbind2() {
        super.onUnbind2()
        query.view().visibility = View.GONE
    }

    override fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {
        viewModel.screenCleanAction.observe(fragment, Observer { action ->
            if (action.hiddenView) {
                view.setVisibleAnimated(false, action.withAnim)
            } else {
                // For any other video the view keeps its current visibility rather than being
                // hidden.
                val isTeenAlbumWarn = AwemeRiskUtils.isWarnRisk(aweme) && !AwemeRiskUtils.isVoteRisk(aweme)
                if (isTeenAlbumWarn) {
                    view.setVisibleAnimated(true, action.withAnim)
                }
            }
        })
    }
}
