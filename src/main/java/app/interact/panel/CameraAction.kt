/*
 * Builds the camera toggle entry. Its icon, title and click depend on the item's cameraOn flag and
 * on CameraSwitchManager's singleton. When a manager exists and isFrontCamera() is false, the icon
 * switches to its closed variant and a click only shows a toast. When the LINK_MIC_SUPPORT_CAMERA
 * setting is on or cameraOn is true, the title also switches to its "beclosed" string. Otherwise a
 * click asks the listener for the opposite of cameraOn.
 */
package app.interact.panel

import app.prefs.LiveSettingKeys2
import android.view.View
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.live.interact.camera.CameraSwitchManager
import app.prefs.LivePluginProperties
import com.bytedance.android.live.liveinteract.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * cameraOn is a var, but this class only reads it. The icon and title change only after it is
 * reassigned and the item is bound again.
 */
class CameraAction constructor(action: PanelActionListener, var cameraOn: Boolean) : PanelItem(action) {

    override fun getIconResId(): Int {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24930)
            if (proxyResult.isSupported) {
                return proxyResult.result as Int
            }

            val cameraSwitch = CameraSwitchManager.getInstance()
            // Order matters: the manager check wins over cameraOn. A manager reporting
            // isFrontCamera() false shows the cool closed icon even when cameraOn is true. A null
            // manager falls through to cameraOn alone.
            val iconResId = when {
                cameraSwitch != null && cameraSwitch.isFrontCamera().not() -> R.drawable.garvinia_icon_talk_camera_closed_cool
                cameraOn -> R.drawable.garvinia_icon_talk_camera_closed
                else -> R.drawable.garvinia_icon_talk_open_camera
            }
            return iconResId
        }

    override fun getTitle(): String {
            val proxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24932)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }

            return when {
                // The setting is only consulted when cameraOn is false, and with it off the title
                // skips the manager check that the icon still applies. Example: setting false,
                // cameraOn false, isFrontCamera() false gives the cool closed icon with the
                // open-camera title.
                LiveSettingKeys2.LINK_MIC_SUPPORT_CAMERA.value || cameraOn -> {
                    val cameraSwitch = CameraSwitchManager.getInstance()
                    when {
                        cameraSwitch != null && cameraSwitch.isFrontCamera().not() -> ResUtil.getString(R.string.garvinia_interact_camera_beclosed)
                        cameraOn -> ResUtil.getString(R.string.garvinia_interact_close_camera)
                        else -> ResUtil.getString(R.string.garvinia_interact_open_camera)
                    }
                }
                else -> ResUtil.getString(R.string.garvinia_interact_open_camera)
            }
        }

    override fun onItemClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 24931).isSupported) {
            return
        }
        val cameraSwitch = CameraSwitchManager.getInstance()
        // While a manager reports isFrontCamera() false, a click shows the toast and never reaches
        // the listener.
        if (cameraSwitch != null && cameraSwitch.isFrontCamera().not()) {
            ToastUtils.showResToast(R.string.garvinia_interact_anchor_close_camera)
        } else {
            // This requests the opposite state; cameraOn itself is not changed here.
            action?.setCameraEnabled(!cameraOn)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
