/*
 * Makes the replay-setting dialog's row announce itself to accessibility services as an on/off
 * switch.
 */
package app.live.interaction

import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

class RecordReplayAccessibilityDelegate  constructor(private val container: ReplaySettingDialog) : AccessibilityDelegateCompat() {


    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        val nodeInfo = info.unwrap()
        // Being checkable and having the Switch class name lets screen readers speak the row as a
        // toggle. The checked state is read from the switch button each time the node is built,
        // and is false if the button is not found.
        nodeInfo.isCheckable = true
        val isChecked = container.findViewById<LiveSwitchButton?>(R.id.record_replay_switch)?.isChecked ?: false
        nodeInfo.isChecked = isChecked
        val className = Switch::class.java.name
        nodeInfo.className = className
        // A missing title view leaves the description null.
        val contentDescription:CharSequence? = container.findViewById<TextView>(R.id.record_replay_title_tv)?.text
        nodeInfo.contentDescription = contentDescription
    }
}
