/*
 * Declares an AppCompatTextView subclass that adds only the constructor taking a context and
 * attributes, plus a static changeQuickRedirect field.
 */
package com.bytedance.ies.bullet.ui.common

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.meituan.robust.ChangeQuickRedirect

class DebugTagTextView : androidx.appcompat.widget.AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
