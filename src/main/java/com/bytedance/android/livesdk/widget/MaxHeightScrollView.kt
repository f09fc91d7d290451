/*
 * Provides a NestedScrollView that caps its height at the pixel value of the maxHeight XML
 * attribute. The default of -1 keeps the parent's measure spec.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import androidx.core.widget.NestedScrollView
import com.bytedance.android.live.utility.R

/**
 * 设置了最大高度的 ScrollView。
 */
class MaxHeightScrollView : NestedScrollView {
    var maxHeight = -1

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView)
        try {
            maxHeight = ta.getDimensionPixelSize(R.styleable.MaxHeightScrollView_maxHeight, maxHeight)
        } finally {
            ta.recycle()
        }
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Any non-negative maxHeight overrides the parent's mode and size with AT_MOST. A value of
        // 0 therefore forces a height of at most zero.
        val newHeightSpec = if (maxHeight >= 0) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        super.onMeasure(widthSpec, newHeightSpec)
    }
}
