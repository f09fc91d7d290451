/*
 * FrameLayout with just the two-argument constructor used for XML inflation and a
 * changeQuickRedirect field; it adds no behaviour of its own.
 */
package com.bytedance.android.live.shortvideo.impl.base.common.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import com.meituan.robust.ChangeQuickRedirect

class TouchEventReceivingFrameLayout : FrameLayout {
    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
