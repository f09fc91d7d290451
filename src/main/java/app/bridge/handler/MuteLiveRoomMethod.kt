/*
 * Lets a page mute or unmute the live room: the mute flag from MuteStopLivePlayParams is handed to
 * the ToggleCallback, and the call is finished with a ResultResponse. The handler is placed in the
 * PRIVATE permission group.
 */
package app.bridge.handler

import app.hybrid.debugconsole.ToggleCallback
import app.live.interact.MuteStopLivePlayParams
import app.live.interact.ResultResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

class MuteLiveRoomMethod(val control: ToggleCallback) : BaseHybridHandler<Any, Any>() {

    val methodName: String = "muteLiveRoom"

    override fun getPermissionGroup(): PermissionGroup {
        return PermissionGroup.PRIVATE
    }

    override fun release() {}

    override fun handle(params: Any, context: BridgeContext) {
        val muteParams = params as MuteStopLivePlayParams
        if (!PatchProxy.proxy(arrayOf(muteParams, context), this, changeQuickRedirect, false, 5840).isSupported) {
            val mute = muteParams.mute
            // A missing mute flag leaves the callback untouched and answers Failed; true or false
            // is passed through as is and answers Success.
            if (mute != null) {
                val booleanValue: Boolean = mute
                control.onToggle(booleanValue)
                val response = ResultResponse()
                response.code = ResultResponse.StatusCode.Success
                finishWithResult(response)
            } else {
                val response = ResultResponse()
                response.code = ResultResponse.StatusCode.Failed
                finishWithResult(response)
            }
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
