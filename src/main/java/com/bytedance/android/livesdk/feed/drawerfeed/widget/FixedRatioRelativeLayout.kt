/*
 * A RelativeLayout whose measured height is its width times a set ratio; with no positive ratio it
 * measures exactly as a plain RelativeLayout.
 */
package com.bytedance.android.livesdk.feed.drawerfeed.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

class FixedRatioRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    private var ratio = 0f

    fun setRatio(ratio: Float) {
        // An unchanged ratio skips the relayout.
        if (this.ratio != ratio) {
            this.ratio = ratio
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The starting ratio of 0, or any negative value, leaves measuring wholly to
        // RelativeLayout.
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // Example: a width of 400 px with ratio 0.5625 gives height 225; toInt drops any fraction.
        val height = (width * ratio).toInt()
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY),
        )
    }
}
