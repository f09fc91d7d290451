/*
 * Provides a RecyclerView whose height is capped by the maxHeight XML attribute, read in pixels.
 * The default of -1, or any negative value, leaves measuring unchanged.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.utility.R

/**
 * 设置了最大高度的 RecyclerView。
 */
class MaxHeightRecyclerView : RecyclerView {
    var maxHeight = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        try {
            maxHeight = ta.getDimensionPixelSize(
                R.styleable.MaxHeightRecyclerView_maxHeight,
                maxHeight
            )
        } finally {
            // The finally block recycles the attributes even when reading them throws.
            ta.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // The parent's spec is replaced, not combined with the cap. With maxHeight 300 the view
        // measures at most 300 px, even under an EXACTLY 500 spec. With maxHeight 600 under
        // AT_MOST 400, it may reach 600.
        val newHeightSpec = if (maxHeight >= 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, newHeightSpec)
    }
}
