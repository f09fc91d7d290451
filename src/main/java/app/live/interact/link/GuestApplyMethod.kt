/*
 * Handles a bridge request to apply to a user and answers with a code. It answers 0 at once when
 * no target secure uid is given or no PkControlService instance exists. Otherwise it starts the
 * apply through startPkWithUser and ApplyCallback answers later: 1 on completion, 0 on error. Any
 * throwable raised while starting ends the call through finishWithFailure instead of a code.
 */
package app.live.interact.link

import app.live.callback.ErrorCallback
import g.a.a.b.a.r.callback.PkControlService
import com.google.gson.annotations.SerializedName
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext

internal class GuestApplyMethod : BaseHybridHandler<GuestApplyMethod.Params, GuestApplyMethod.Result>() {

    override fun handle(params: Params, context: BridgeContext) {
        try {
            // Checked first so the later non-null assertion on secToUid has a value; JSON that
            // omits sec_to_user_id ends here.
            if (params.secToUid == null) {
                sendResult(Result(0))
                return
            }
            val pkControlService = PkControlService.provider.getInstance()
            // When there is no PkControlService the apply is rejected with 0.
            if (pkControlService != null) {
                // No result is sent here; handle returns before the code is known, and the reply
                // comes later from ApplyCallback. A null signExtra is passed on as an empty
                // string.
                pkControlService.startPkWithUser(
                    params.toRoomId,
                    params.secToUid!!,
                    params.toUserId,
                    params.signExtra ?: "",
                    ApplyCallback()
                )
            } else {
                sendResult(Result(0))
            }
        } catch (e: Throwable) {
            finishWithFailure()
        }
    }

    override fun release() {}

    /**
     * Inner so its callbacks can reach the enclosing handler's sendResult; one instance is made
     * for each startPkWithUser call.
     */
    inner class ApplyCallback : ErrorCallback {

        override fun onComplete() {
            sendResult(Result(1))
        }

        override fun onError(e: Throwable) {
            sendResult(Result(0))
        }

    }

    data class Result(@SerializedName("code") val code: Int)

    /**
     * Fields missing from the JSON keep these defaults: ids of 0 and null strings.
     */
    data class Params(
        @SerializedName("to_user_id")
        var toUserId: Long = 0,

        @SerializedName("to_room_id")
        var toRoomId: Long = 0,

        @SerializedName("sec_to_user_id")
        var secToUid: String? = null,

        @SerializedName("sign_extra")
        var signExtra: String? = null
    )
}
