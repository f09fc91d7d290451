package app.feed.card.presenter

import android.view.View
import app.feed.card.page.viewmodel.FeedPageViewModel
import com.bytedance.common.utility.UIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.aweme.R

/** A click on the collect button (or the collect voice command) toggles the card's collect state. */
class CollectClickListener(
    private val presenter: CollectPresenter,
    private val viewModel: FeedPageViewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (!NetworkUtils.isNetworkAvailable(presenter.context)) {
            UIUtils.displayToast(presenter.context, R.string.network_unavailable)
            return
        }
        viewModel.toggleCollect()
    }
}
