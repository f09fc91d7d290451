/*
 * Provides a test badge whose state is a Boolean and which starts as true. When the state is true,
 * it builds a blue tile labelled "P" plus the index, both as a large content view and as a smaller
 * popup item. When the state is false, it builds neither. A state change either shows the entry
 * for a time based on durationSeconds or disposes the service. Reset only shows a toast.
 */
package app.indicator.shortterm

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ToastUtils
import app.common.util.dpToPxInt
import app.feature.icon.presenter.Presenter
import app.feature.icon.presenter.ViewAnimation.EntryView
import live.ui.overlay.ContentPopupView
import live.ui.overlay.StatefulBadgeView
import app.common.util.dpToPx

class MockTextItem(height: Int, private val durationSeconds: Long, private val index: Int) :
    StatefulBadgeView<Boolean, Boolean>(true, height) {

    override fun onCleanup() {

    }

    override fun createContentView(
        isShowing: Boolean,
        animateImages: Boolean
    ): EntryView? {
        // A false state returns no content view, so nothing is built for the hidden case.
        return if (isShowing) {
            val view = TextView(context)
            view.layoutParams = FrameLayout.LayoutParams(80.dpToPxInt(), 96.dpToPxInt())
            view.text = "P$index"
            view.textSize = 16.dpToPx()
            view.background = ColorDrawable(Color.BLUE)
            view.setTextColor(Color.WHITE)
            EntryView(view)
        } else {
            null
        }
    }

    override fun createItemView(isShowing: Boolean): Presenter? {
        // The popup tile is 26x36 dp, smaller than the 80x96 dp content tile, but it carries the
        // same label and colours.
        return if (isShowing) {
            val contentPopupView = ContentPopupView(context)
            val textView = TextView(context)
            textView.layoutParams = FrameLayout.LayoutParams(26.dpToPxInt(), 36.dpToPxInt())
            textView.text = "P$index"
            textView.background = ColorDrawable(Color.BLUE)
            textView.setTextColor(Color.WHITE)
            contentPopupView.setContentView(textView)
            contentPopupView.setContentRightMargin(8.dpToPxInt())
            contentPopupView.setContentTopMargin(5.dpToPxInt())
            contentPopupView
        } else {
            null
        }
    }

    override fun updateState(
        oldState: Boolean?,
        newState: Boolean?,
        element: Presenter?
    ) {
        // The `!!` throws a NullPointerException if a null new state is delivered, so callers must
        // always pass a non-null state.
        if (newState!!) {
            // The duration is scaled by 1000, so durationSeconds of 5 is passed as 5000.
            showEntryWithDefaults(durationSeconds * 1000, false)
        } else {
            disposeService()
        }
    }

    override fun reset() {
        ToastUtils.showToast("Mock!")
    }
}
