/*
 * Makes a clickable span whose own onClick does nothing and which leaves drawing unchanged. Clicks
 * reach it through onViewClick, which asks the optional listener and returns false when none is
 * set.
 */
package app.text.span

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 点击范围对象
 */
open class ClickSpan(val data: Any?) : ClickableSpan() {
    var listener: ClickListener? = null

    fun onViewClick(view: View): Boolean {
        return listener?.onSpanClick(view, this) ?: false
    }

    override fun onClick(widget: View) {
        // 点击通过 onViewClick 处理
    }

    override fun updateDrawState(ds: TextPaint) {
        // 不修改绘制样式
    }

    interface ClickListener {
        fun onSpanClick(v: View, clickSpan: ClickSpan): Boolean
    }
}
