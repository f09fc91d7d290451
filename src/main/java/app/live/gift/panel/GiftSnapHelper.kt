/*
 * Intercepts the snap decisions of the drawer listener. Whichever position the RecyclerView would
 * snap to is stored in the widget's spanCount, then selected through scrollToGift with source
 * "slide".
 */
package app.live.gift.panel

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.ui2.snap.DrawerEventListener
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftListLandscapeStyleWidgetKt

/**
 * 吸附时记录当前位置，并以 "slide" 方式选中该位置。
 */
class GiftSnapHelper(private val widget: LiveGiftListLandscapeStyleWidgetKt) : DrawerEventListener() {

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        // With no snap view there is nothing to select, so the widget is left unchanged.
        val view = super.findSnapView(layoutManager) ?: return null
        widget.spanCount = layoutManager.getPosition(view)
        widget.scrollToGift(widget.spanCount, "slide")
        return view
    }

    override fun findTargetSnapPosition(
        layoutManager: RecyclerView.LayoutManager,
        velocityX: Int, velocityY: Int
    ): Int {
        // The superclass target is returned as is; it is only recorded and selected first.
        widget.spanCount = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        widget.scrollToGift(widget.spanCount, "slide")
        return widget.spanCount
    }
}
