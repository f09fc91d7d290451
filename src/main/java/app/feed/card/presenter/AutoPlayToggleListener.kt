/*
 * Handles a tap on the auto-play option in the more-menu: it shows a toast, refreshes the
 * presenter's auto-play view, reports the click and then closes the popup menu.
 */
package app.feed.card.presenter

import android.view.View
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import app.autoplay.stats.AutoPlayTracker

class AutoPlayToggleListener(@JvmField val presenter: FeedRightInteractivePresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        // The toast is picked from the state read at click time, and that same state is then
        // passed to updateAutoPlayView.
        if (AutoPlayManager.isEnabled) {
            UIUtils.displayToast(presenter.qContext.context, R.string.autoplay_close_toast)
        } else {
            UIUtils.displayToast(presenter.qContext.context, R.string.autoplay_open_toast)
        }
        presenter.updateAutoPlayView(AutoPlayManager.isEnabled)
        // The click is reported under the bound video's id, or under an empty id when no params
        // are bound.
        AutoPlayTracker.reportAutoClick(presenter.videoParams?.awemeId ?: "", "click")
        presenter.dismissMoreMenuPopup()
    }
}
