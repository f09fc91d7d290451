/*
 * Mirrors a horizontal LinearLayout. After the normal layout pass places the children left to
 * right, each child is moved to its mirrored horizontal position within the view's width, and
 * setting reverse requests a new layout.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

/**
 * 可翻转水平LinearLayout
 * 在水平方向上将子View的左右位置镜像互换。
 */
class ReverseHorizontalLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0) {
    /**
     * 翻转子View顺序，为true时子views由右到左显示
     */
    var reverse = true
        set(value) {
            field = value
            requestLayout()
        }

    init {
        orientation = HORIZONTAL
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (orientation != HORIZONTAL || !reverse) return
        val count: Int = childCount
        val width: Int = right - left
        for (i in 0 until count) {
            val child: View = getChildAt(i)
            val childWidth: Int = child.right - child.left
            // A child's right edge lands as far from the right side as its left edge was from the
            // left; with width 300, a child at 0..100 moves to 200..300.
            val childRight: Int = width - child.left
            val childLeft: Int = childRight - childWidth
            child.layout(childLeft, child.top, childRight, child.bottom)
        }
    }
}
