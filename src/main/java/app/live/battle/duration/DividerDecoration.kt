/*
 * Draws two 1-pixel horizontal lines over a RecyclerView at fixed offsets from its top, using one
 * translucent paint.
 */
package app.live.battle.duration

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.ScreenUtils2

class DividerDecoration : RecyclerView.ItemDecoration() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
    private val dividerPaint = Paint().apply {
        isAntiAlias = true
        color = Color.parseColor("#1F161823")
    }
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (PatchProxy.proxy(arrayOf<Any>(c, parent, state), this, changeQuickRedirect, false, 21745).isSupported) {
            return
        }
        super.onDrawOver(c, parent, state)
        // The offsets do not depend on child positions, so the lines stay put while items scroll.
        // 48 dp equals the top blank row height in DurationAdapter, and the second line sits at
        // twice that, 96 dp.
        val topDividerY = ScreenUtils2.dpToPxInt(48f).toFloat()
        val startX = parent.paddingLeft.toFloat()
        // The lines span the width between the left and right padding.
        val endX = parent.width.toFloat() - parent.paddingRight
        c.drawRect(startX, topDividerY, endX, topDividerY + 1, dividerPaint)
        val bottomDividerY = topDividerY * 2
        c.drawRect(startX, bottomDividerY, endX, bottomDividerY + 1, dividerPaint)
    }
}
