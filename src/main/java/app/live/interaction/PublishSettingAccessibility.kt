/*
 * Makes the publish-setting row of a ReplaySettingDialog present itself to accessibility services
 * as a checkable Switch. It takes the checked state from the row's LiveSwitchButton and the spoken
 * description from the row's title text.
 */
package app.live.interaction

import android.view.View
import android.widget.Switch
import android.widget.TextView
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class PublishSettingAccessibility(private val host: ReplaySettingDialog) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(view: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(view, info)
        info.unwrap().isCheckable = true
        // If the switch view is missing, the row reports unchecked.
        val isChecked = host.run { findViewById<LiveSwitchButton>(R.id.anchor_publish_setting_switch)?.isChecked } ?: false
        info.unwrap().isChecked = isChecked
        info.unwrap().className = Switch::class.java.name
        val titleView = host.run { findViewById<TextView>(R.id.anchor_publish_setting_title_tv) }
        // The title view must exist, because the !! throws NullPointerException when it is
        // missing.
        val desc = titleView!!.text
        info.unwrap().contentDescription = desc
    }
}
