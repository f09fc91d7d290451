/*
 * Paints the gaps between RecyclerView items with a drawable. On each draw pass, onDraw walks
 * every attached child and fills one strip of width spacing below it and another to its right.
 * setColor swaps in a ColorDrawable, which the next draw pass picks up. When there is no drawable,
 * nothing is painted.
 */
package app.interact.fennevan

import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.feature.LiveFeatureFlags

/**
 * item 间距
 */
open class SpacingDecoration(val spacing: Int, drawable: Drawable?) :
    DrawableDecoration(drawable) {
    override fun setColor(color: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(color), this, changeQuickRedirect, false, 22813)
                .isSupported
        ) return
        // Replaces any drawable that was passed to the constructor.
        drawable = ColorDrawable(color)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf(canvas, parent, state), this, changeQuickRedirect, false, 22816)
                .isSupported
        ) return
        // drawable is a mutable property, so it is checked here and then passed on as a parameter;
        // the helpers' !! relies on this check.
        if (drawable != null) {
            drawHorizontal(canvas, parent, drawable)
            drawVertical(canvas, parent, drawable)
        }
    }

    private fun drawHorizontal(canvas: Canvas, parent: RecyclerView, drawable: Drawable?) {
        if (PatchProxy.proxy(
                arrayOf(canvas, parent, drawable),
                this,
                changeQuickRedirect,
                false,
                22815,
            ).isSupported
        ) return
        LiveFeatureFlags.ensureInit()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The cast assumes each child uses RecyclerView.LayoutParams.
            val params = child.layoutParams as RecyclerView.LayoutParams
            val left = child.left - params.leftMargin
            // The strip reaches spacing past the right edge, so it also fills the corner where the
            // right-hand strip ends. Example: left 0, right 100, bottom 50, no margins and spacing
            // 8 give bounds 0,50,108,58.
            val right = child.right + params.rightMargin + spacing
            val top = child.bottom + params.bottomMargin
            val bottom = top + spacing
            drawable!!.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }

    private fun drawVertical(canvas: Canvas, parent: RecyclerView, drawable: Drawable?) {
        if (PatchProxy.proxy(
                arrayOf(canvas, parent, drawable),
                this,
                changeQuickRedirect,
                false,
                22814,
            ).isSupported
        ) return
        LiveFeatureFlags.ensureInit()
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val params = child.layoutParams as RecyclerView.LayoutParams
            val top = child.top - params.topMargin
            val bottom = child.bottom + params.bottomMargin
            // The strip starts at the child's outer right edge; with the example above and a top
            // of 0, this gives bounds 100,0,108,50.
            val left = child.right + params.rightMargin
            val right = left + spacing
            // One drawable is shared across all children, so its bounds are reset before each
            // child is drawn.
            drawable!!.setBounds(left, top, right, bottom)
            drawable.draw(canvas)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
