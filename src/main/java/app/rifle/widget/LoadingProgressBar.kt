/*
 * A ProgressBar used as the loading PageView. It returns itself as the view, and show and hide
 * only change its visibility.
 */
package app.rifle.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import bullet.model.PageView
import com.bytedance.common.utility.UIUtils

class LoadingProgressBar(context: Context) : ProgressBar(context), PageView {
    init {
        // The MATCH_PARENT values are overwritten at once, leaving a fixed 36dp square.
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        params.width = UIUtils.dip2Px(context, 36f).toInt()
        params.height = UIUtils.dip2Px(context, 36f).toInt()
        layoutParams = params
    }

    override fun getView(): View {
        return this
    }

    override fun show() {
        visibility = VISIBLE
    }

    override fun hide() {
        // GONE also removes the bar from layout, not just from sight.
        visibility = GONE
    }
}
