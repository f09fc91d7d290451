/*
 * Handles the protected pauseGuestBattle bridge call by logging its parameters and switching the
 * current guest battle view, if one exists, to its waiting state.
 */
package app.live.interact.link

import app.battle.flow.BattleManager
import app.logging.LogUtils
import com.google.gson.JsonObject
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class PauseGuestBattleMethod : BaseHybridHandler<JsonObject, Any>() {
    val methodName: String = "pauseGuestBattle"
    override fun getPermissionGroup() = PermissionGroup.PROTECTED

    override fun handle(params: JsonObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context), this, changeQuickRedirect, false, 18089).isSupported) {
            return
        }
        LogUtils.warn("GuestBattleV", "PauseGuestBattleMethod $params")
        // With no guest battle view the call is a no-op apart from the log line, and params are
        // never read beyond being logged.
        BattleManager.getGuestBattleView()?.showWaiting()
    }

    fun reset() {

    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
