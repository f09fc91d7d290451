/*
 * Receives the result of the single-asset download started in EffectMsgManager.onMessageReceived
 * and forwards the message to handleLoadResult with a code for each outcome.
 */
package live.msg.manager

import app.gift.effect.util.ResourceLoader
import app.live.assets.GiftAssetsUpdateListener
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage

class ResourceResultCallback(
    private val effectManager: EffectMsgManager,
    private val effectMessage: EffectMessage
) : GiftAssetsUpdateListener() {
    override fun getTag(): String {
        return "EffectMsgManager.getResourceResult"
    }

    override fun onStart(id: Long) {
        // The start event is reported and handled as a cancellation, queuing the message with
        // cancelCode.
        EffectMsgManager.reportError(effectManager, "特效资源下载任务被取消", effectMessage)
        EffectMsgManager.handleLoadResult(effectManager, effectMessage, effectManager.cancelCode)
    }

    override fun onError(e: Throwable) {
        EffectMsgManager.reportError(effectManager, "获取特效资源本地路径失败", effectMessage)
        effectMessage.resourcePath = ""
        EffectMsgManager.handleLoadResult(effectManager,effectMessage, effectManager.failCode)
    }

    override fun onFileReady(id: Long, path: String) {
        super.onFileReady(id, path)
        effectMessage.resourcePath = path
        // If the id is unknown, the path is still set and success is still passed on, but the type
        // and asset map are left unchanged.
        val assetsModel = effectManager.assetsManager.findById(id)
        if (assetsModel != null) {
            effectMessage.resourceType = assetsModel.resourceType
            effectMessage.assetsInfos[id] = EffectMessage.AssetsInfo(path, effectMessage.resourceType)
        }
        ResourceLoader.report(
            ResourceLoader.LoadEvent.load_resource_success,
            effectMessage.msgId,
            effectMessage.giftId,
            effectMessage.effectId
        )
        EffectMsgManager.handleLoadResult(effectManager, effectMessage, effectManager.successCode)
    }
}
