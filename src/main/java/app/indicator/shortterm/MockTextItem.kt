/*
 * Supplies a mock badge whose state is a Boolean, for testing the badge flow. A true state
 * produces two views: a blue "P<index>" entry label, and a smaller copy of that label inside a
 * ContentPopupView for the transition. Applying a true state shows the entry for the configured
 * number of seconds, and a false state disposes the service. Reset only shows a toast.
 */
package app.indicator.shortterm

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.feature.icon.presenter.Presenter.EntryView
import app.feature.icon.presenter.ViewAnimation
import live.ui.overlay.ContentPopupView
import live.ui.overlay.StatefulBadgeView

class MockTextItem(height: Int, private val durationSeconds: Long, private val index: Int) :
    StatefulBadgeView<Boolean>(true, height) {

    override fun onAttached() {

    }

    override fun resolveEntry(
        isShowing: Boolean,
        animateImages: Boolean?
    ): EntryView? {
        // Only the showing state builds an entry; the hidden state returns null, so no view is
        // created.
        return if (isShowing) {
            val view = TextView(getContext())
            // The 80×96 dp size is converted to whole pixels for the current screen density.
            view.layoutParams = FrameLayout.LayoutParams(80.dpToPxInt(), 96.dpToPxInt())
            view.text = "P$index"
            // The text size is given in sp, so the platform applies the density scaling once.
            view.textSize = 16f
            view.background = ColorDrawable(Color.BLUE)
            view.setTextColor(Color.WHITE)
            EntryView(view)
        } else {
            null
        }
    }

    /**
     * The transition uses a smaller 26×36 dp copy of the label, placed 8 dp from the right and 5
     * dp from the top of the popup.
     */
    override fun getTransitionRange(isShowing: Boolean): ViewAnimation? {
        return if (isShowing) {
            val contentPopupView = ContentPopupView(getContext())
            val textView = TextView(getContext())
            textView.layoutParams = FrameLayout.LayoutParams(26.dpToPxInt(), 36.dpToPxInt())
            textView.text = "P$index"
            textView.background = ColorDrawable(Color.BLUE)
            textView.setTextColor(Color.WHITE)
            contentPopupView.contentView = textView
            contentPopupView.contentRightMargin = 8.dpToPxInt()
            contentPopupView.contentTopMargin = 5.dpToPxInt()
            contentPopupView
        } else {
            null
        }
    }

    override fun applyTransition(
        oldState: Boolean?,
        newState: Boolean,
        element: ViewAnimation?
    ) {
        if (newState!!) {
            // Seconds are converted to milliseconds here; for example, a durationSeconds of 3
            // passes 3000.
            showEntry(durationSeconds * 1000, false)
        } else {
            disposeService()
        }
    }

    override fun reset() {
        ToastUtils.showToast("Mock!")
    }
}
