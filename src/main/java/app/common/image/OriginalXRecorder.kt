/*
 * Records a view's current X under its id in ClearScreenHelper.originalXs, then copies the message
 * container's entry to the fold button's, unless it truncates to 0; nothing happens while
 * originalXs is null.
 */
package app.common.image

import android.view.View
import com.bytedance.android.livesdk.R

class OriginalXRecorder(private val view: View) : Runnable {
    override fun run() {
        ClearScreenHelper.originalXs?.put(view.id, view.x)
        // 消息容器记录的位置为 0 时，不同步折叠按钮的位置
        val messageX = ClearScreenHelper.originalXs?.get(R.id.message_view_container)
        if (messageX != null && messageX.toInt() == 0) {
            return
        }
        ClearScreenHelper.originalXs?.put(R.id.message_clear_screen_fold, ClearScreenHelper.originalXs?.get(R.id.message_view_container))
    }
}
