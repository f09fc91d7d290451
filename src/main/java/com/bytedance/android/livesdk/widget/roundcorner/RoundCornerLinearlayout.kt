/*
 * Routes a LinearLayout's drawing through a RoundCornerHelper that holds the corner radii. The
 * framework's draw call goes to the helper, and drawContent runs the plain LinearLayout draw. Size
 * changes and radius values are forwarded to the helper, and invalidateView exposes invalidate()
 * through the RoundCornerView interface. Each overridden method first asks PatchProxy and returns
 * early when the call is reported as supported.
 */
package com.bytedance.android.livesdk.widget.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.LinearLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.ui.roundcorner.RoundCornerHelper
import live.ui.roundcorner.RoundCornerView

class RoundCornerLinearlayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), RoundCornerView {
    @JvmField
    val roundCornerHelper: RoundCornerHelper

    init {
        roundCornerHelper = RoundCornerHelper(this)
        // Reads the view's attributes with default style 0 right after the helper is built, inside
        // the constructor, so the helper has its settings before any draw.
        roundCornerHelper.init(context, attrs, 0)
    }

    /**
     * Runs LinearLayout's own draw; calling the overridden draw here instead would hand the canvas
     * back to the helper.
     */
    public override fun drawContent(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any>(canvas),
                this,
                changeQuickRedirect,
                false,
                88186
            ).isSupported
        ) {
            return
        }
        super.draw(canvas)
    }

    /**
     * Replaces the normal draw: the whole canvas goes to the helper rather than straight to
     * LinearLayout.draw.
     */
    override fun draw(canvas: Canvas) {
        if (PatchProxy.proxy(
                arrayOf<Any>(canvas),
                this,
                changeQuickRedirect,
                false,
                88188
            ).isSupported
        ) {
            return
        }
        roundCornerHelper.draw(canvas)
    }

    /**
     * Despite its name this sets no padding: the four values go to the helper unchanged as radii,
     * in left, top, right, bottom order.
     */
    override fun setPaddings(left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(
                arrayOf(*arrayOf(left, top, right, bottom)),
                this,
                changeQuickRedirect,
                false,
                88184
            ).isSupported
        ) {
            return
        }
        roundCornerHelper.setRadii(left, top, right, bottom)
    }

    /** The four corner radii under the name the drawer page sets them by: same as setPaddings. */
    fun setRadius(left: Int, top: Int, right: Int, bottom: Int) = setPaddings(left, top, right, bottom)

    public override fun invalidateView() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                88190
            ).isSupported
        ) {
            return
        }
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(w, h, oldw, oldh),
                this,
                changeQuickRedirect,
                false,
                88189
            ).isSupported
        ) {
            return
        }
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after super, and width and height already hold the new size, so the helper gets the
        // same values as w and h.
        roundCornerHelper.onSizeChanged(width, height)
    }

    companion object {
        /**
         * Starts null and is the one redirect handed to every PatchProxy.proxy call in this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
