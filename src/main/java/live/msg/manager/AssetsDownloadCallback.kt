/*
 * Receives the result of a multi-asset load started by EffectMsgManager.loadOtherAssets, and each
 * outcome returns the message through EffectMsgManager.handleLoadResult. onError clears the
 * resource path and passes failCode. onPartialResult passes cancelCode. onAllLoaded fills the
 * message's asset map and passes successCode.
 */
package live.msg.manager

import app.gift.effect.util.ResourceLoader
import app.live.assets.AssetsLoader
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage

class AssetsDownloadCallback(
    private val effectManager: EffectMsgManager,
    private val effectMessage: EffectMessage,
    private val assetsModel: AssetsModel
) : AssetsLoader.LoadCallback {
    override fun onError(e: Throwable) {
        EffectMsgManager.reportError(effectManager, "获取特效资源本地路径失败", effectMessage)
        effectMessage.resourcePath = ""
        EffectMsgManager.handleLoadResult(effectManager,effectMessage, effectManager.failCode)
    }

    override fun onPartialResult(assetsResult: List<AssetsLoader.AssetRecord>) {//下载取消
        // The path and asset map are left as they were before the load.
        EffectMsgManager.reportError(effectManager, "特效资源下载任务被取消", effectMessage)
        EffectMsgManager.handleLoadResult(effectManager, effectMessage, effectManager.cancelCode)
    }

    override fun onAllLoaded(assetsResult: List<AssetsLoader.AssetRecord>) {
        if (effectMessage.assetsInfos == null) {
            // The map is created on first use, so earlier entries on the message are kept.
            effectMessage.assetsInfos = LinkedHashMap()
        }
        for (record in assetsResult) {
            // Only the record matching the main asset sets the message's path and type; if none
            // matches, resourcePath keeps its old value.
            if (record.assetId == assetsModel.id) {
                effectMessage.resourcePath = record.path
                effectMessage.resourceType = record.resourceType
            }
            // Every record, the main one included, is stored by asset id.
            effectMessage.assetsInfos[record.assetId] = EffectMessage.AssetsInfo(record.path, record.resourceType)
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
