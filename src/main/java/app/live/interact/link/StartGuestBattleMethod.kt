/*
 * Handles the protected startGuestBattle bridge call by logging its parameters, reading the
 * configured selection duration from live settings and passing it to the guest battle view's
 * getPanelTitle.
 */
package app.live.interact.link

import app.battle.flow.BattleManager
import app.logging.LogUtils
import app.prefs.LivePluginProperties
import app.prefs.LiveSettingKeys2
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class StartGuestBattleMethod : BaseHybridHandler<JsonObject, Any>() {
    val methodName: String = "startGuestBattle"
    override fun getPermissionGroup() = PermissionGroup.PROTECTED

    override fun handle(params: JsonObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context), this, changeQuickRedirect, false, 18097).isSupported) {
            return
        }
        LogUtils.warn("GuestBattleV", "StartGuestBattleMethod $params")
        // Read fresh on every call, so a settings change applies to the next start; the incoming
        // params never affect the duration.
        val duration = LiveSettingKeys2.GUEST_BATTLE_SELECT_DURATION.getValue()
        BattleManager.getGuestBattleView()?.getPanelTitle(duration)
    }

    fun reset() {
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
