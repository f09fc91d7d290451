/*
 * Forwards a paid audio-talk apply from the bridge to the interact service's audioTalkService. The
 * paid count and limit time come from the params, or from BraveVelConfig when they are null. The
 * reason is cut short and stored on LinkInRoomDataHolder before paidApply is called. No result is
 * sent back through sendResult.
 */
package app.live.interact.link

import app.core.ServiceManager
import live.base.robust.LinkInRoomDataHolder
import app.live.player.user.BraveVelConfig
import app.logging.LogUtils
import com.bytedance.android.live.renberex.api.IInteractService
import jsbridge.model.MultiApplyParams
import jsbridge.permission.BaseHybridHandler
import jsbridge.permission.BridgeContext
import jsbridge.permission.PermissionGroup

/**
 * Bridge handler "multiAudioAudienceApply", private group; uses the voice link's paid terms as
 * defaults, as InteractAudienceApplyMethod does.
 */
internal class MultiAudioAudienceApplyMethod: BaseHybridHandler<MultiApplyParams, Any>(){

    val methodName: String = "multiAudioAudienceApply"

    override fun getPermissionGroup(): PermissionGroup = PermissionGroup.PRIVATE

    override fun handle(params: MultiApplyParams, context: BridgeContext) {
        val paidCount = params.paidCount ?: BraveVelConfig.getPaidCount()
        val limitTime = params.limitTime ?: BraveVelConfig.getLimitTime()
        val reason = params.reason ?: ""

        // Keeps at most the first 25 characters, so a 40-character reason is stored as characters
        // 0 to 24; the min keeps substring in range when the reason is shorter.
        LinkInRoomDataHolder.inst().applyReason = reason.substring(0, Math.min(25, reason.length))
        LogUtils.info("garvinia_link_paid", "InteractAudienceApplyMethod paidCount=$paidCount limitTime=$limitTime reason=$reason $params")

        val service = ServiceManager.getService(IInteractService::class.java)

        service.audioTalkService.paidApply(paidCount, limitTime)
    }

    override fun release() {}
}
