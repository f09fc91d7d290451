/*
 * Runnable that hides a SEI message widget's text view and logs the hide under the SEI log tag. It
 * does nothing unless the view is visible, so repeated runs log once per shown message.
 */
package app.live.ui2

import android.view.View
import app.common.util.room
import app.logging.LogUtils
import com.bytedance.android.livesdk.widget.SeiMessageWidget
import org.json.JSONObject

/**
 * SEI信息自动隐藏任务
 *
 */
internal class SeiAutoHideTask(private val widget: SeiMessageWidget) : Runnable {

    override fun run() {
        if (widget.messageView.visibility == View.VISIBLE) {
            widget.messageView.visibility = View.GONE
            // Clearing the text keeps a stale message from reappearing when the view is shown
            // again.
            widget.messageView.text = ""
            val logExtra = JSONObject().apply {
                put("sei_event", "auto_hide")
                // JSONObject.put with a null value removes the key, so a missing room or message
                // just drops that field.
                put("room_id", widget.dataCenter?.room()?.idStr)
                put("sei_msg", widget.currentMessage?.toString())
            }
            LogUtils.debug("livesdk_live_sei_msg", logExtra.toString())
        }
    }
}
