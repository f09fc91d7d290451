/*
 * Open FrameLayout whose corner rounding is handled by a RoundCornerDelegate. draw is routed to
 * the delegate, and radii and size changes are forwarded to it. drawContent and invalidateView let
 * the delegate reach the layout's own drawing and invalidation. Both constructors end in the
 * three-argument one, which hands the attributes and style attribute to the delegate.
 */
package com.bytedance.android.livesdk.widget.roundcorner

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import live.ui.roundcorner.RoundCornerDelegate
import live.ui.roundcorner.RoundCornerView

open class RoundCornerFrameLayout : FrameLayout, RoundCornerView {

    private val cornerHelper: RoundCornerDelegate = RoundCornerDelegate(this)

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

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * cornerHelper is assigned by its property initializer before this body runs, so init is
     * called on a ready delegate.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.cornerHelper.init(context, attrs, defStyleAttr)
    }
}
