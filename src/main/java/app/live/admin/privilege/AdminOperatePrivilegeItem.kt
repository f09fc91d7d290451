/*
 * Mirrors a settings switch to the server: each toggle sends one incremental setting update for
 * the room, and a success writes the new state into the local preference that also supplies the
 * switch's initial checked value.
 */
package app.live.admin.privilege

import live.base.robust.setting.SettingViewHolder
import live.base.robust.setting.SwitchItem
import app.common.util.rx.RxTransformers
import app.live.admin.AdminTracker
import app.network.api.NetworkManager
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import org.json.JSONArray
import org.json.JSONObject

class AdminOperatePrivilegeItem(
    val room: Room?,
) : SwitchItem(
    title = "管理员连线嘉宾有操作权限",
    description = "管理员可邀请连线嘉宾上麦、静音等",
    checked = LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.value,
) {
    var settingKey: Int

    override fun setChecked(holder: SettingViewHolder, checked: Boolean) {
        super.setChecked(holder, checked)
        // Without a room, super has already flipped the switch, but no request is sent and nothing
        // is tracked.
        if (null == room) {
            return
        }
        val roomId = room!!.id
        // Disposing the pending request first means that after rapid toggles, only the latest
        // result can update the preference.
        if (null != disposable) {
            disposable!!.dispose()
        }
        val params: HashMap<String, Any> = HashMap<String, Any>()
        params["scene"] = 4
        val updates = JSONArray()
        val update = JSONObject()
        update.put("key", settingKey)
        // On is sent as 1 and off as 2, not 0.
        update.put("value", if (checked) 1 else 2)
        updates.put(update)
        params["incremental_update"] = updates
        disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
            .updateSetting(roomId, params)
            .compose(RxTransformers.applySchedulers())
            .subscribe({
                // The preference changes only after the server accepts the update. Errors are
                // ignored, so the switch can show a state the preference lacks.
                LiveSettingKeys2.LINK_MIC_SUPPORT_ADMIN_OPERATE.setValue(
                    checked
                )
            }, { })
        // This runs on every toggle with a room, before the request result is known.
        AdminTracker.reportAdminPrivilegeButtonClick(if (checked) "open" else "close")
    }

    init {
        settingKey = 24
    }
}
