/*
 * A switch item that is enabled only when LIVE_CAMERA_TYPE is 1, and starts checked when that
 * holds and LIVE_CAMERA_MIRROR is false.
 */
package app.live.comment

import app.events.EventBus
import app.live.events.TypedPayload
import app.prefs.LiveSettingKeys2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem

class CameraMirrorItem : SwitchItem("画面镜像", checked = !LiveSettingKeys2.LIVE_CAMERA_MIRROR.value && LiveSettingKeys2.LIVE_CAMERA_TYPE.value == 1, enabled = LiveSettingKeys2.LIVE_CAMERA_TYPE.value == 1) {

    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, (if (checked) 1 else 0).toByte()), this, changeQuickRedirect, false, 43902).isSupported) {
            return
        }
        super.setChecked(holder, checked)
        // This is posted only after super.setChecked has run; when the proxy check above reports
        // isSupported, neither step runs.
        EventBus.getInstance().post(TypedPayload(22))
    }

    companion object {
        private var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
