/*
 * Item decoration that paints one divider band under each laid-out child. The band spans the
 * child's width plus its horizontal margins and is as tall as spacing.
 */
package app.interact.fennevan

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import app.live.feature.LiveFeatureFlags

class SeatDividerDecoration(
    val spacing: Int,
    var divider: Drawable?
) : RecyclerView.ItemDecoration() {

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        LiveFeatureFlags.isLiveNavEnabled()
        // Draws the divider below every child, the last one included
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i) ?: continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            val right = child.right + params.rightMargin
            // The band starts at the edge of the child's bottom margin: with bottom 200,
            // bottomMargin 8 and spacing 4, it covers 208 to 212.
            val top = child.bottom + params.bottomMargin
            val bottom = child.bottom + params.bottomMargin + spacing
            // A null divider draws nothing.
            divider?.setBounds(left, top, right, bottom)
            divider?.draw(c)
        }
    }
}
