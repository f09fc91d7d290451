/*
 * An empty full-screen dialog that sets the window's screen brightness from a config value and
 * closes on any tap. show and dismiss keep CountdownManager.isDialogShowing in step with the
 * dialog, so other code can read whether it is up. Brightness is applied in onCreate and again in
 * every onStart.
 */
package app.live.vs.toolbar

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import app.logging.LogUtils
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class BrightnessDialog(context: Context) :
    Dialog(context, R.style.garvinia_common_full_screen_dialog) {

    /**
     * Writes the configured brightness into the window's layout params and does nothing for a null
     * window; a dim amount of 0 keeps whatever is behind the dialog from being darkened.
     */
    fun applyBrightness(window: Window?) {
        window?.let { win ->
            val brightness = LiveConfigSettingKeys.VS_SCHEDULE_CLOSE_DIALOG_BRIGHTNESS.value
            val layoutParams = win.attributes.apply {
                screenBrightness = brightness
            }
            // The params must be assigned back for the window to apply the change.
            win.attributes = layoutParams
            win.setDimAmount(0f)
            LogUtils.warn(
                "ShadowNoneBrightnessDialog",
                "try set brightness to $brightness"
            )
        }
    }

    override fun dismiss() {
        CountdownManager.isDialogShowing = false
        LogUtils.warn("ShadowNoneBrightnessDialog", "dialog dismiss")
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        window?.let { win ->
            win.setLayout(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            applyBrightness(win)
        }
        // A bare View fills the whole window, so a tap anywhere reaches its click listener and
        // closes the dialog.
        val rootView = android.view.View(context).apply {
            layoutParams = android.view.ViewGroup.LayoutParams(
                android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT
            )
            setOnClickListener {
                CountdownManager.isDialogShowing = false
                dismiss()
            }
        }
        setContentView(rootView)
    }

    /**
     * Reapplies brightness each time the dialog becomes visible, not only when it is first
     * created.
     */
    override fun onStart() {
        super.onStart()
        applyBrightness(window)
    }

    override fun show() {
        super.show()
        LogUtils.warn("ShadowNoneBrightnessDialog", "dialog show")
        // The flag is set only after super.show returns.
        CountdownManager.isDialogShowing = true
    }
}
