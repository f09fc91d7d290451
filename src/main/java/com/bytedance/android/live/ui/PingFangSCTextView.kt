/*
 * AppCompatTextView that turns on fake bold on its paint at construction, thickening the glyphs as
 * they are drawn rather than switching to a bold typeface.
 */
package com.bytedance.android.live.ui

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PingFangSCTextView (context: Context, attrs: AttributeSet?): AppCompatTextView(context, attrs) {
    
    init {
        // When the proxy reports supported, the text keeps its normal weight.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 32796).isSupported) {
            paint.isFakeBoldText = true
        }
    }
    
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
