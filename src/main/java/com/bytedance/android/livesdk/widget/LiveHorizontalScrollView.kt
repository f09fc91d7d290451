/*
 * Horizontal scroll view that records whether any scroll has happened; the flag only ever turns
 * true here.
 */
package com.bytedance.android.livesdk.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView

class LiveHorizontalScrollView : HorizontalScrollView {
    var hasScrolled: Boolean = false
        private set

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    protected override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // onScrollChanged also runs for scrolls made in code, so those set the flag too.
        this.hasScrolled = true
    }
}
