package app.live.interaction

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import k.i.i.g0.d

/**
 * Makes accessibility services announce the support-user row as a switch with its on/off state.
 */
internal class SupportUserAccessibility(private val host: ReplaySettingDialog) : k.i.i.a() {
    override fun onInitializeAccessibilityNodeInfo(view: View, info: d) {
        super.onInitializeAccessibilityNodeInfo(view, info)
        info.a.isCheckable = true
        // Reports unchecked if the switch is not found.
        val isChecked = host.findViewById<LiveSwitchButton>(R.id.support_user_view_switch)?.isChecked ?: false
        info.a.isChecked = isChecked
        info.a.className = Switch::class.java.name
        // The title view is expected to exist; its text becomes the spoken description.
        val titleView = host.findViewById<TextView>(R.id.support_user_view_title_tv)
        val desc = titleView.text
        info.a.contentDescription = desc
    }
}
