/*
 * Bridge handler in the protected permission group that logs its raw parameters as a warning, then
 * asks the guest battle view to finish its game and never sends a result.
 */
package app.live.interact.link

import app.battle.flow.BattleManager
import app.logging.LogUtils
import com.google.gson.JsonObject
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

internal class FinishGuestBattleMethod: BaseHybridHandler<JsonObject, Any>() {

    val methodName: String = "finishGuestBattle"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PROTECTED

    override fun handle(params: JsonObject, context: BridgeContext) {
        LogUtils.warn("GuestBattleV", "FinishGuestBattleMethod $params")
        // When no guest battle view exists, the ?. call skips the finish and the handler does
        // nothing more.
        BattleManager.getGuestBattleView()?.finishGame(2)
    }

    override fun release() {}

}
