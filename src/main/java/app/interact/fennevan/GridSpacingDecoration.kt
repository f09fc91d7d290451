/*
 * Spaces the items of a RecyclerView grid and paints a drawable into those gaps. getItemOffsets
 * splits each row's column spacing so that every column loses the same width. onDraw then fills a
 * strip below each child and a strip to its right, both `spacing` thick. The drawable comes from
 * DrawableDecoration, and setColor swaps in a plain ColorDrawable.
 */
package app.interact.fennevan

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class GridSpacingDecoration : DrawableDecoration {
    /**
     * Number of columns; getItemOffsets divides by it, so it must be non-zero.
     */
    val spanCount: Int
    val spacing: Int

    constructor(count: Int, spacing: Int, drawable: Drawable?) : super(drawable) {
        spanCount = count
        this.spacing = spacing
    }

    override fun setColor(i: Int) {
        if (PatchProxy.proxy(arrayOf(i), this, changeQuickRedirect, false, 23073).isSupported) {
            return
        }
        // Replaces any drawable with a solid colour, which onDraw uses on the next pass.
        drawable = ColorDrawable(i)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(c, parent, state), this, changeQuickRedirect, false, 23075).isSupported) {
            return
        }
        // Drawing is skipped when no drawable is set; the horizontal pass gets the non-null
        // receiver, while the vertical pass reads the field again.
        drawable?.run {
            //绘制水平方向的分割线
            drawHorizontalDividers(c, parent, this)
            //绘制垂直方向的分割线
            drawVerticalDividers(c, parent, this@GridSpacingDecoration.drawable)
        }
    }

    private fun drawHorizontalDividers(
        c: Canvas,
        parent: RecyclerView,
        mDivider: Drawable
    ) {
        if (PatchProxy.proxy(arrayOf(c, parent, mDivider), this, changeQuickRedirect, false, 23074).isSupported) {
            return
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams

            val left = child.left - params.leftMargin
            // Each strip is extended right by `spacing` so it also covers the corner where the
            // vertical and horizontal gaps cross.
            val right = child.right + params.rightMargin + spacing
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            mDivider.setBounds(left, top, right, bottom)
            mDivider.draw(c)
        }
    }

    open fun drawVerticalDividers(
        c: Canvas,
        parent: RecyclerView,
        mDivider: Drawable?
    ) {
        if (PatchProxy.proxy(arrayOf(c, parent, mDivider), this, changeQuickRedirect, false, 23076).isSupported) {
            return
        }
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            // The strip starts at the child's right margin edge and is as tall as the child
            // including its vertical margins.
            val left = child.right + params.rightMargin
            val right = left + spacing
            mDivider?.setBounds(left, top, right, bottom)
            mDivider?.draw(c)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if (PatchProxy.proxy(arrayOf(outRect, view, parent, state), this, changeQuickRedirect, false, 23077).isSupported) {
            return
        }
        val itemPosition = parent.getChildAdapterPosition(view)
        val column = itemPosition % spanCount
        val row = itemPosition / spanCount
        // With 3 columns and spacing 30, the columns get left/right 0/20, 10/10 and 20/0. Each
        // column gives up 20 px, and each gap between neighbours is 20+10=30.
        outRect.left = spacing * column / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        // Every row except the first gets the full `spacing` above it, so the vertical gaps
        // match the horizontal ones.
        outRect.top = if (row > 0) spacing else 0
        outRect.bottom = 0
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
