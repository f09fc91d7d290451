/*
 * Turns fragment ViewModel events into bottom items on the host's UI manager. A screen-clean event
 * adds three items, each with a visibility computed from the current videoParams. A voice-guide
 * event adds one more item.
 */
package app.feed.card.presenter

import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.page.FeedFragment
import app.feed.bottom.item.CreateTimeBottomItem
import app.feed.bottom.item.MusicDetailBottomItem
import app.feed.bottom.item.ReportBottomItem
import app.feed.bottom.item.VoiceGuideBottomItem
import app.feed.card.widget.BaseFeedPresenter
import app.ui.presenter.ViewDelegate

class ComponentBindingPresenter : BaseFeedPresenter() {

    override fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {
        viewModel.apply {
            // A screen-clean event marked hiddenView adds nothing. For any other event, each
            // visibility is computed from videoParams at the time of the event, so it matches the
            // currently bound video.
            screenCleanAction.observe(fragment) {
                if (it.hiddenView) return@observe
                getPresenterHost(this@ComponentBindingPresenter).uiManager.addItem(
                    CreateTimeBottomItem::class.java,
                    CreateTimeBottomItem.computeVisibility(videoParams)
                )
                getPresenterHost(this@ComponentBindingPresenter).uiManager.addItem(
                    MusicDetailBottomItem::class.java,
                    MusicDetailBottomItem.computeVisibility(videoParams)
                )
                getPresenterHost(this@ComponentBindingPresenter).uiManager.addItem(
                    ReportBottomItem::class.java,
                    ReportBottomItem.computeVisibility(videoParams)
                )
            }
            showVoiceGuide.observe(fragment) {
                // Only a true value adds the voice-guide item; false and null are ignored.
                if (it == true) {
                    getPresenterHost(this@ComponentBindingPresenter).uiManager.addItem(
                        VoiceGuideBottomItem::class.java,
                        0
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exposes the presenter's qContext as the ViewDelegate whose uiManager receives the bottom
         * items.
         */
        @JvmStatic
        fun getPresenterHost(presenter: ComponentBindingPresenter): ViewDelegate {
            return presenter.qContext
        }
    }
}
