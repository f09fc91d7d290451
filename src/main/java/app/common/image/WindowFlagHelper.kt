/*
 * Hides the status and navigation bars of a window when a configuration switch is on, and does
 * nothing for a null window.
 */
package app.common.image

import android.view.View
import android.view.Window
import android.view.WindowManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

object WindowFlagHelper {

    // 按配置开关隐藏状态栏与虚拟导航栏
    @JvmStatic
    fun hideNavigationBar(window: Window?) {
        if (!hideNavBarGate) return
        if (window != null) {
            val decorView = window.decorView
            // The flags are applied in a task posted to the decor view, not immediately.
            decorView?.post {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // OR-ing keeps the visibility flags already set and only adds the fullscreen and
                // hide-navigation bits.
                decorView.systemUiVisibility =
                    (decorView.systemUiVisibility or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION)
            }
        }
    }

    /**
     * The setting is read again on every access, so a change applies from the next call.
     */
    private inline val hideNavBarGate: Boolean
        get() = LiveConfigSettingKeys.LIVE_LAND_MORE_DIALOG_HIDE_NAV.value
}
