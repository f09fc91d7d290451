/*
 * Sets up a bottom-sheet dialog with two optional switch rows, one for the floating window and one
 * for like haptic feedback, after the base onCreate has run. Each row has a support check. When
 * the check fails, the row is set to GONE and set-up stops. Otherwise the row is made visible, its
 * switch is preset from the current state, and a listener is attached for toggles.
 */
package app.live.interaction

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import digg.config.DiggSettings
import app.live.dialog.FloatPermissionUtil
import live.floatwindow.FloatWindowGuide
import app.prefs.LiveSettingKeys2
import app.live.ui2.LayoutSheetDialog
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

class PlaySettingDialog(context: Context) : LayoutSheetDialog(context, false) {
    var roomType: String = "room"
    /**
     * The layout the base sheet uses. initFloatWindow and initDiggHapticFeedback look up their
     * views inside it.
     */
    override fun getLayoutId(): Int = R.layout.garvinia_dialog_play_setting

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 43074).isSupported
        ) {
            return
        }
        // super.onCreate runs before the row set-up, so findViewById can find the row views.
        super.onCreate(savedInstanceState)
        initFloatWindow()
        initDiggHapticFeedback()
    }

    private fun initFloatWindow() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43077).isSupported) {
            return
        }
        val container = findViewById<RelativeLayout>(R.id.float_window)
        // The floating-window row is supported only when a redirect is registered and returns
        // true. With no redirect, supportFloat is false and the row stays hidden.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43073)
        val supportFloat: Boolean =
            if (result.isSupported) result.result as Boolean else false
        if (!supportFloat) {
            if (container != null) {
                container.setVisibility(View.GONE)
            }
            return
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE)
        }
        val switch = findViewById<LiveSwitchButton>(R.id.float_window_switch)
        if (switch != null) {
            // Checked when the floating-window guide is enabled or the overlay permission is
            // already granted.
            switch.setChecked(
                FloatWindowGuide.isFloatWindowGuideEnabled() || FloatPermissionUtil.hasPermission(getContext())
            )
        }
        if (switch != null) {
            // Each listener instance holds this dialog.
            switch.setOnCheckedChangeListener(FloatWindowSwitchListener(this))
        }
    }

    private fun initDiggHapticFeedback() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43075).isSupported) {
            return
        }
        val container = findViewById<RelativeLayout>(R.id.digg_haptic_feedback)
        // With no redirect, support follows DiggSettings.isHapticFeedbackEnabled.
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 43076)
        val supportHaptic: Boolean =
            if (result.isSupported) result.result as Boolean else DiggSettings.isHapticFeedbackEnabled
        if (!supportHaptic) {
            if (container != null) {
                container.setVisibility(View.GONE)
            }
            return
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE)
        }
        val switch = findViewById<LiveSwitchButton>(R.id.digg_haptic_feedback_switch)
        if (switch != null) {
            // Preset from the stored plugin setting. The cast requires it to be a Boolean.
            switch.setChecked(
                LiveUtils.getPluginValue(
                    LiveSettingKeys2.DIGG_HAPTIC_FEEDBACK_OPEN,
                    "LivePluginProperties.LIV\u2026DIGG_HAPTIC_FEEDBACK_OPEN",
                    "LivePluginProperties.LIV\u2026APTIC_FEEDBACK_OPEN.value"
                ) as Boolean
            )
        }
        if (switch != null) {
            // One shared listener instance, which holds no reference to this dialog.
            switch.setOnCheckedChangeListener(HapticFeedbackListener.INSTANCE)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
