/*
 * Draws a divider drawable next to the children of a RecyclerView grid. Every child gets a strip
 * spacing pixels wide at its right margin edge, spanning the full height of the child including
 * its margins. With 5, 7 or 8 children, children 3 and 6 also get a strip on their left side.
 */
package app.interact.fennevan

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class EqualTalkDividerDecoration(spanCount: Int, spacing: Int, drawable: Drawable?) : GridSpacingDecoration(spanCount, spacing, drawable) {
    override fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView, divider: Drawable?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas, parent, divider), this, changeQuickRedirect, false, 22941).isSupported) {
            return
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            // Including the margins makes the strip cover the child's whole decorated height.
            val t = child.top - params.topMargin
            val b = child.bottom + params.bottomMargin
            val l = child.right + params.rightMargin
            // The divider width is spacing, starting at the child's right margin edge.
            val r = l + spacing
            divider?.setBounds(l, t, r, b)
            divider?.draw(canvas)
            // 5、7、8 个格子时，第 3、6 个格子的左侧也绘制分隔线
            if ((childCount == 5 || childCount == 7 || childCount == 8) && (i == 3 || i == 6)) {
                // The left strip ends at the left margin edge: with left 300, leftMargin 0 and
                // spacing 4, it spans 296 to 300.
                val lLeft = child.left - params.leftMargin - spacing
                val lRight = child.left - params.leftMargin
                // The left divider extends spacing below the cell, covering the gap under it.
                val lBottom = b + spacing
                divider?.setBounds(lLeft, t, lRight, lBottom)
                divider?.draw(canvas)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
