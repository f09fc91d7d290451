/*
 * Consumes every long press by returning true, so no default long-press handling runs.
 */
package app.teen.protocol.ui

import android.view.View

/**
 * webView长按不触发弹框
 */
object ConsumeLongClickListener : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        return true
    }
}
