/*
 * Draws a divider under each visible RecyclerView child except the last. Each divider is a band
 * offset pixels tall that ends at the child's bottom margin and spans its left and right margins.
 */
package app.live.sytato.pk.dialog

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * 列表分割线
 */
class DividerDecoration(
    val offset: Int,
    var divider: Drawable?
) : RecyclerView.ItemDecoration() {
    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Iterates only attached children, indexes 0 to childCount − 2, so the last visible item
        // gets no divider; with a null divider nothing is drawn.
        if (PatchProxy.proxy(arrayOf(c, parent, state), this, changeQuickRedirect, false, 14017).isSupported) return
        val childCount: Int = parent.childCount
        var i = 0
        val size = childCount - 1
        while (i < size) {
            val child: View? = parent.getChildAt(i)
            if (child != null) {
                // Children of a RecyclerView carry RecyclerView.LayoutParams, which supply the
                // margins used below.
                val layoutParams = child.layoutParams as RecyclerView.LayoutParams
                val left: Int = child.left - layoutParams.leftMargin
                val right: Int = child.right + layoutParams.rightMargin
                // For a child bottom of 200, bottomMargin 4 and offset 2, the band spans 202 to
                // 204, inside the margin area.
                val top = child.bottom + layoutParams.bottomMargin - offset
                val bottom: Int = child.bottom + layoutParams.bottomMargin
                divider?.setBounds(left, top, right, bottom)
                divider?.draw(c)
            }
            i++
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
