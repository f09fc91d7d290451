/*
 * Shows the video's relative creation time in the create_time view. It also hides or shows the
 * presenter view, animated when the fragment's screen-clean action asks for it.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.page.FeedFragment
import androidx.lifecycle.Observer
import app.client.video.core.module.common.util.setVisibleAnimated
import app.feed.card.widget.BaseFeedPresenter
import app.text.TimeFormatter
import com.ss.android.ugc.aweme.R

class CreateTimeBinder : BaseFeedPresenter() {

    override fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {
        // The observer is tied to the fragment, so LiveData stops delivering updates once that
        // lifecycle is destroyed.
        viewModel.screenCleanAction.observe(fragment, Observer { action ->
            val hidden = action.hiddenView
            view.setVisibleAnimated(!action.hiddenView, action.withAnim)
        })
    }

    override fun onModelBound(model: VideoItemParams) {
        // createTime is multiplied by 1000 before formatting, so a value of 1600 is passed in as
        // 1600000.
        query.id(R.id.create_time).text("" + TimeFormatter.formatRelativeTime(context, aweme.createTime * 1000) + "")
    }

}
