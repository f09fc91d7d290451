package app.feed.card.presenter

import android.view.View
import app.collect.result.CollectResult
import app.feed.card.page.viewmodel.FeedPageViewModel
import app.feed.card.widget.ViewModelBoundPresenter
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams

/**
 * The card's collect (favorite) button: shows whether the aweme is collected and toggles it on a
 * click, through the card's [FeedPageViewModel].
 */
class CollectPresenter : ViewModelBoundPresenter<FeedPageViewModel>(viewModelClass = FeedPageViewModel::class.java) {

    lateinit var collectContainer: View

    override fun onModelBound(model: VideoItemParams) {
        // The item's root is the button's container (collect_container_view).
        collectContainer = query.view()
    }

    fun showCollected(collected: Boolean) {
        collectContainer.isSelected = collected
    }

    fun setCollectEnabled(enabled: Boolean) {
        collectContainer.isEnabled = enabled
    }

    /** The toasts of a collect request: its new state at once, or why it failed. */
    fun showResult(result: CollectResult) {
        when (result) {
            is CollectResult.Loading -> UIUtils.displayToast(context, result.toastMessageResId)
            is CollectResult.Failed -> UIUtils.displayToast(context, result.toastMessageResId)
            is CollectResult.Error -> UIUtils.displayToast(context, result.toastMessageResId)
            is CollectResult.Success -> {}
        }
    }

    override fun hideView() {
        view.visibility = View.GONE
    }
}
