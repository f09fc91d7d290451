/*
 * Handles the create-chat-group bridge call, and acts only when params.type is 1. Within that,
 * groupType 1 asks the KTV service to create a group and sends no result from here. groupType 2
 * replies with the value of the setting whose key is 56. Any other type or groupType sends
 * nothing.
 */
package app.live.hybrid.chatgroup

import app.core.ServiceLocator
import app.live.bridge.interact.BaseInteractHandler
import app.live.bridge.interact.InteractParams
import app.live.bridge.interact.InteractResult
import app.logging.LogUtils
import app.pk.model.dto.SytatoSetting
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.ktvapi.IKtvService
import jsbridge.permission.BridgeContext

class CreateChatGroupMethod : BaseInteractHandler() {
    override fun handleInvoke(params: Any, context: BridgeContext) {
        params as InteractParams
        LogUtils.info("LiveCreateChatGroupMethod", "invoke")
        if (params.type == 1) {
            LogUtils.info("LiveCreateChatGroupMethod", "invoke ktv group,type=${params.groupType}")
            when (params.groupType) {
                1 -> ServiceLocator.getService(IKtvService::class.java)
                    .createKtvGroup(context.context)
                2 -> sendResult(
                    InteractResult().apply {
                        // If the settings list is null or has no entry with key 56, toString() on
                        // the null value yields the string "null".
                        value = (IInteractService.sytaToSettings.value as List<SytatoSetting>?)
                            ?.firstOrNull { it.key == 56 }
                            ?.value
                            .toString()
                    },
                )
            }
        }
    }
}
