/*
 * When the frequency action sheet is cancelled, this calls the widget's notifyFrequencyChanged and
 * leaves showFrequency as it was.
 */
package app.live.welfare

import com.bytedance.android.livesdk.chatroom.viewmodule.welfare.WelfareAnchorServiceWidget
import app.actionsheet.listener.CancelCallback

class FrequencyCancelListener(private val widget: WelfareAnchorServiceWidget) :
    CancelCallback {
    override fun onCancel() {
        widget.notifyFrequencyChanged()
    }
}
