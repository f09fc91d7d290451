/*
 * A one-line text view that can change from end ellipsis to a marquee.
 */
package com.bytedance.android.live.core.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * 单行文本：默认超长时末尾省略，调用 [startScroll] / [enableMarquee] 后以跑马灯方式滚动文字。
 * */
class EllipsizedScrollTextView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle) {

    /**
     * A marquee scrolls only single-line text, so the line mode is set here once and serves both
     * modes.
     */
    init {
        setSingleLine(true)
        ellipsize = TextUtils.TruncateAt.END
    }

    /** 开始跑马灯滚动；跑马灯只在选中状态下运行。 */
    fun startScroll() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSelected = true
    }

    /**
     * Same as startScroll; both names lead to the same switch.
     */
    fun enableMarquee() {
        startScroll()
    }
}
