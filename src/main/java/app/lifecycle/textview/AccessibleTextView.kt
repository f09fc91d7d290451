/*
 * Wraps AppCompatTextView so that three framework callbacks fail quietly. A long click that throws
 * returns false through removeVideoLeak, and node-info creation that throws returns null. A
 * NullPointerException during a visibility change is printed and swallowed, while other exception
 * types still propagate.
 */
package app.lifecycle.textview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.appcompat.widget.AppCompatTextView

/**
 * The attribute set is accepted and passed on to the superclass.
 */
class AccessibleTextView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) : AppCompatTextView(context, attributeSet) {

    override fun performLongClick(): Boolean {
        return try {
            super.performLongClick()
        } catch (e : Exception) {
            // The exception is not logged on this path; the result is removeVideoLeak's false,
            // which reports the long click as unhandled.
            val text = text
            removeVideoLeak(text)
        }
    }

    override fun createAccessibilityNodeInfo(): AccessibilityNodeInfo? {
        return try {
            super.createAccessibilityNodeInfo()
        } catch (e : Exception) {
            e.printStackTrace()
            // Returning null gives this view no accessibility node.
            null
        }
    }

    /**
     * 有的View会触发NPE的崩溃。
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        try {
            super.onVisibilityChanged(changedView, visibility)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    // 长按异常时的兜底，结果按未处理返回
    @Suppress("UNUSED_PARAMETER")
    private fun removeVideoLeak(charSequence: CharSequence): Boolean {
        return false
    }
}
