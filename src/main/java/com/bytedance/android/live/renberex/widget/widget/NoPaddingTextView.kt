package com.bytedance.android.live.renberex.widget.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A TextView without the font's extra top and bottom padding, so a short label sits tight in a
 * low title bar.
 */
open class NoPaddingTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : TextView(context, attrs, defStyleAttr) {

    init {
        includeFontPadding = false
    }
}
