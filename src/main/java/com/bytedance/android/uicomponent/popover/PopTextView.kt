/*
 * Text view whose framework callbacks are wrapped so that failures inside them are printed or
 * dropped instead of propagating. Every override first consults PatchProxy and returns its result
 * when it reports the call as supported.
 */
package com.bytedance.android.uicomponent.popover

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * TextView - 用来忽略一些可能的错误
 * 忽略错误的地方包括
 *     createAccessibilityNodeInfo中的异常
 *     onVisibilityChanged中的空指针异常
 *     performLongClick中的异常
 */
class PopTextView(context: Context, attributeSet: AttributeSet?) :
    AppCompatTextView(context, attributeSet) {

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92729)
        if (result.isSupported) return result.result as AccessibilityNodeInfo?
        try {
            return super.createAccessibilityNodeInfo()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        if (PatchProxy.proxy(arrayOf(changedView, visibility) as Array<*>?, this, changeQuickRedirect, false, 92730).isSupported) return

        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    override fun performLongClick(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92727)
        if (result.isSupported) return result.result as Boolean
        try {
            return super.performLongClick()
        } catch (e: Exception) {
            val longClickText: CharSequence = text
            if (PatchProxy.proxy(arrayOf(longClickText) as Array<*>?, this, changeQuickRedirect, false, 92732).isSupported) return false

        }
        return false
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 92731)
        if (result.isSupported) return result.result as String
        // Appends the current text after the default description.
        return super.toString() + ", text: " + text
    }

    companion object {
        @JvmField
        @org.jetbrains.annotations.Nullable
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
