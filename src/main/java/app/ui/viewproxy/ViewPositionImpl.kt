/*
 * Implements ViewPosition by passing each call straight to the wrapped Android View. Margins go
 * through UIUtils.updateLayoutMargin, and getView returns the wrapped view itself.
 */
package app.ui.viewproxy

import android.view.View
import android.view.ViewPropertyAnimator
import com.bytedance.common.utility.UIUtils

class ViewPositionImpl(private val view: View) : ViewPosition {
    fun getView(): View = view

    override fun setMargins(left: Int, top: Int, right: Int, bottom: Int) {
        UIUtils.updateLayoutMargin(view, left, top, right, bottom)
    }

    override fun setVisibility(visibility: Int) {
        view.visibility = visibility
    }

    /**
     * The view's laid-out left edge in pixels, relative to its parent.
     */
    override fun getLeft(): Int = view.left

    override fun setX(x: Float) {
        view.setX(x)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        view.setPadding(left, top, right, bottom)
    }

    /**
     * Changes chained on the returned animator run on this view.
     */
    override fun getAnimate(): ViewPropertyAnimator = view.animate()

    override fun setTranslationY(translationY: Float) {
        view.setTranslationY(translationY)
    }
}
