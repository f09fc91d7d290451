/*
 * Checks before sending that the receiver may get a gift, and stops the send with an InvalidEnv
 * failure if not.
 */
package app.gift.send.plugin

import app.gift.grouplive.anchorlist.GiftSendHelper
import app.gift.helper.getOwner
import app.gift.info.BaseGiftInterceptor
import app.gift.info.PluginContext
import app.gift.info.PluginHandler
import app.gift.info.PluginResponse
import app.gift.helper.getReceiverUser

/**
 * 礼物接收者信息校验
 */
internal class PrecheckUserPlugin : BaseGiftInterceptor() {

    override fun execute(
        context: PluginContext,
        handlers: List<PluginHandler>,
        nextPlugin: (PluginResponse) -> Unit
    ): PluginResponse {
        // The receiver falls back from the state's _toUser to getReceiverUser, then to getOwner
        // when both are null.
        val receiver = context.state._toUser ?: getReceiverUser()
        if (!GiftSendHelper.canSendGiftToUser(receiver ?: getOwner())) {
            return PluginResponse.Intercept.Failure.InvalidEnv("precheckSendGiftFailed, example: lock or disconnect")
        }
        return PluginResponse.Pass
    }

}
