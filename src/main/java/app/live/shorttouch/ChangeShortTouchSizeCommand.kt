/*
 * Bridge handler for the changeShortTouchSize action under the PRIVATE permission group. It reads
 * a size in dp from the params, rejects missing or non-positive values, and passes the converted
 * pixel size to the icon model.
 */
package app.live.shorttouch

import app.common.util.dpToPxInt
import app.live.interact.ShortTouchSizeParams
import app.live.shorttouch2.ShortTouchIconModel
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

internal class ChangeShortTouchSizeCommand(
    private val commonIconModel: ShortTouchIconModel,
) : BaseHybridHandler<ShortTouchSizeParams, Any>() {

    val actionName: String = "changeShortTouchSize"

    private fun privateGroup() = PermissionGroup.PRIVATE

    override fun getPermissionGroup() = privateGroup()
    override fun release() {}
    override fun handle(params: ShortTouchSizeParams, context: BridgeContext) {
        // A missing size ends the call with a failure, and no size change is made.
        val realSize = params.size?.toInt() ?: kotlin.run {
            finishWithFailure()
            return
        }

        if (realSize <= 0) {
            finishWithFailure()
            return
        }

        // A size of 48 passes both checks and reaches the model as dpToPxInt(48), after which the
        // bridge gets success.
        commonIconModel.onSizeChanged(realSize.dpToPxInt())
        finishWithSuccess()
    }

}
