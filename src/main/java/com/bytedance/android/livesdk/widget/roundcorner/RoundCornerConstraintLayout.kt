/*
 * ConstraintLayout whose corner rounding is handled by a RoundCornerDelegate. draw is routed to
 * the delegate, and radii and size changes are forwarded to it. drawContent and invalidateView let
 * the delegate call back into the layout's own drawing and invalidation.
 */
package com.bytedance.android.livesdk.widget.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import live.ui.roundcorner.RoundCornerDelegate
import live.ui.roundcorner.RoundCornerView

class RoundCornerConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), RoundCornerView {

    private val cornerHelper: RoundCornerDelegate = RoundCornerDelegate(this)

    init {
        this.cornerHelper.init(context, attrs, 0)
    }

    /**
     * Forwards the four values, in the same order, to the delegate's setRadii.
     */
    override fun setPaddings(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        this.cornerHelper.setRadii(topLeft, topRight, bottomRight, bottomLeft)
    }

    /**
     * Calls super.draw directly, because this class's draw goes to the delegate and calling it
     * here would recurse.
     */
    override fun drawContent(canvas: Canvas) {
        super.draw(canvas)
    }

    override fun invalidateView() {
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        this.cornerHelper.draw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Passes the size from width and height, read after the superclass has applied the change.
        this.cornerHelper.onSizeChanged(this.width, this.height)
    }
}
