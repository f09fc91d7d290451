/*
 * Paints black bands around the player area in a FrameLayout: a top band as tall as topMargin, and
 * a bottom band from topMargin plus height down to the bottom. For example, topMargin 100 and
 * height 600 give a 100 px top band and a bottom band starting at 700. Both bands go in at index
 * 0, so they sit behind the other children.
 */
package app.live.equaltalk

import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import app.player.option.layout.CorePlayerLayoutData

object MultiAnchorLayoutUtil {
    private const val TAG_TOP = "multi_anchor_bg_top"
    private const val TAG_BOTTOM = "multi_anchor_bg_bottom"

    fun setBackgrounds(container: FrameLayout, layout: CorePlayerLayoutData) {
        // Removing the tagged bands first means repeated calls replace the bands instead of
        // stacking them.
        clearBackgrounds(container)
        val top = View(container.context)
        top.tag = TAG_TOP
        top.setBackgroundColor(Color.BLACK)
        container.addView(top, 0, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, layout.topMargin.coerceAtLeast(0)))
        val bottom = View(container.context)
        bottom.tag = TAG_BOTTOM
        bottom.setBackgroundColor(Color.BLACK)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        // Negative sums clamp to 0, so the bottom band then fills the whole container.
        params.topMargin = (layout.topMargin + layout.height).coerceAtLeast(0)
        container.addView(bottom, 0, params)
    }

    fun clearBackgrounds(container: FrameLayout) {
        container.findViewWithTag<View>(TAG_TOP)?.let { container.removeView(it) }
        container.findViewWithTag<View>(TAG_BOTTOM)?.let { container.removeView(it) }
    }
}
