/*
 * Asks for confirmation before the user moves to another live room, using a DialogFactory dialog
 * with cancel and go buttons. Whenever the dialog is dismissed, LeaveRoomDismissListener returns
 * the shared dismissParams object as the bridge result, through sendResult.
 */
package app.bridge.handler

import app.live.ui2.DialogFactory
import com.bytedance.android.live.hybrid.impl.R
import io.reactivex.disposables.CompositeDisposable
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import org.json.JSONObject

class LeaveRoomConfirmHandler : BaseHybridHandler<JSONObject, Any>() {

    var disposables = CompositeDisposable()

    override fun handle(params: JSONObject, bridge: BridgeContext) {
        // The same object instance goes to both button listeners and the dismiss listener. The
        // result therefore holds whatever is in it at dismissal, or stays an empty object.
        val dismissParams = JSONObject()
        DialogFactory.getInstance()
            .createBuilderWithType(bridge.context, 4)
            .setMessage("确认前往其他直播间吗？")
            .setButton(1, R.string.garvinia_cancel,
                DismissCancelListener(dismissParams))
            .setButton(0, R.string.garvinia_go,
                DismissListener(dismissParams))
            .setOnDismissListener(LeaveRoomDismissListener(this, dismissParams))
            .show()
    }

    // Lets the dismiss listener reach finishWithResult() from outside the handler
    internal fun sendResult(result: JSONObject) {
        finishWithResult(result)
    }

    override fun release() {
        // Clears the composite without disposing it, so it can still accept new disposables
        // afterwards.
        disposables.clear()
    }
}
