/*
 * Manages effect messages. An incoming message is accepted only after each asset of its gift
 * passes the checks. Its resources are then fetched asynchronously, and the message enters the
 * queue only when a load callback reports back. A gift with at most one asset, or an unknown gift,
 * downloads message.effectId through assetsManager with a ResourceResultCallback, while a gift
 * with more assets goes through AssetsLoader with an AssetsDownloadCallback. Both callbacks end in
 * handleLoadResult, which queues failed or cancelled loads as well as successful ones.
 */
package live.msg.manager

import android.os.Message
import app.gift.message3.GiftMsgLog
import app.live.assets.AssetsLoader
import app.live.assets.AssetsManager2
import app.live.assets.GiftAssetsUpdateListener
import app.live.stats.RoomParamsReporter
import com.bytedance.android.live.core.resources.AssetsModel
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import live.gift.consume.report.ErrorCode
import live.gift.consume.report.ErrorInfo
import live.gift.consume.report.GiftRecorderManager
import app.gift.queue.EffectMsgQueue
import app.gift.queue.MsgQueue

class EffectMsgManager(mAssetsManager: AssetsManager2) : AbstractMsgManager<EffectMessage>() {
    var assetsManager: AssetsManager2
   /**
    * Result codes are only compared with each other in handleLoadResult and written to logs.
    */
   val successCode = 200
    val failCode = 500
    val cancelCode = 400
    init {
        assetsManager = mAssetsManager
        tag = "EffectMsgManager"
    }

    override fun createQueue(): MsgQueue<EffectMessage> {
        return EffectMsgQueue()
    }

    /**
     * 消息队列消费超时，需要强制，提下一个Message出来并消费
     */
    override fun consumeMessage(messageArg: Message?) {
        // Holds arg1, the consumer type set by sendTimeoutMessage, not a message id.
        val message = messageArg?.arg1
        GiftMsgLog.logInfo(tag, "WARNING: consume timeout $message, force trigger consume next EffectMessage!")
        super.consumeMessage(messageArg)
    }

    private fun reportEvent(
        desc: String,
        message: EffectMessage
    ) {
        val map = HashMap<String, Any?>()
        map["gift_id"] = message.giftId
        map["msg_id"] = message.msgId
        map["asset_id"] = message.effectId
        map["log_id"] = message.logId
        // An empty description is left out of the reported map.
        if (desc.isNotEmpty()) {
            map["desc"] = desc
        }
        RoomParamsReporter.getInstance()
            .reportInfoMap("garvinia_gift", map)
    }

    override fun onMessageReceived(message: EffectMessage?): Boolean {
        if (message == null) {
            GiftMsgLog.logInfo(tag, "onMessageReceived: effectMessage is null")
            return false
        }
        // Recorded on receipt, whether or not the message is accepted below.
        GiftRecorderManager.recorder.recordEnd(message.msgId, "onMessageRecived")

        val gift = GiftManager.inst().findGiftById(message.giftId);
        // A missing gift does not reject the message: the asset list falls back to empty, the loop
        // is skipped and the single-download path runs.
        if (gift == null) {
            reportEvent("找不到该礼物", message);
            GiftMsgLog.logInfo(tag, "onMessageReceived: 找不到该礼物 $message")
        }
        val arrayList = gift?.assetIds ?: ArrayList()
        // The returns inside this inline forEach leave onMessageReceived, so the first failing
        // asset rejects the message and later assets go unchecked.
        arrayList.forEach {
            val assets = assetsManager?.findById(it)
            if (assets == null) {
                reportEvent("特效列表找不到该Id", message)
                GiftMsgLog.logInfo(tag, "onMessageReceived: 特效列表找不到该 Id $message")
                return false
            }
            val isValid = assetsManager!!.isDownloaded(assets)
            if (!isValid) {
                reportEvent("assets 有效性校验失败", message);
                GiftRecorderManager.recorder.recordError(message.msgId, "is not valid ${assets.id}", ErrorInfo(
                    ErrorCode.RESOURCE_ERROR,
                    "$tag onMsgReceived asset not valid"
                ))
                return false;
            }

            val effectType = assets.resourceType
            // Any asset with resource type 9 rejects the message after a trace.
            if (effectType == 9) {
                GiftRecorderManager.recorder.recordTrace(message.msgId, "is multi effect")
                return false
            }
        }

        // For example, asset ids [11, 12] load both through loadOtherAssets, with the effectId
        // asset supplying the main path; [11] or an empty list downloads only effectId.
        if (arrayList.size > 1) {
            this.loadOtherAssets(assets = assetsManager?.findById(message.effectId)!!, needDownloadIds = arrayList, effectMessage = message)
        } else {
            assetsManager?.download(message.effectId, getResourceResult(message), 4)
        }
        return true
    }

    private fun getResourceResult(effectMessage: EffectMessage): GiftAssetsUpdateListener {
        return ResourceResultCallback(this, effectMessage)
    }

    private fun loadOtherAssets(assets: AssetsModel, needDownloadIds: List<Long>, effectMessage: EffectMessage) {
        val downloadResult = AssetsDownloadCallback(this,effectMessage,assets);
        val needDownloadAssets = ArrayList<Long>()
        // Copies the ids into a fresh list for the loader.
        needDownloadAssets.addAll(needDownloadIds)
        AssetsLoader().loadAssets(assetsManager!!, needDownloadAssets, downloadResult, 4)
    }

    companion object {
        fun reportError(
            effectMsgManager: EffectMsgManager,
            desc: String,
            effectMessage: EffectMessage
        ) {
            effectMsgManager.reportEvent(desc, effectMessage)
        }

        fun handleLoadResult(
            effectMsgManager: EffectMsgManager,
            effectMessage: EffectMessage,
            resultCode: Int
        ) {
            GiftRecorderManager.recorder.recordEnd(effectMessage.msgId, "onMsgLoadEffectOnce isSuccess:$resultCode")
            // A successful priority message jumps to the front; for example, priority with 500
            // goes to the back and is reported as a consume error.
            if (effectMessage.isPriority && resultCode == effectMsgManager.successCode ) {
                effectMsgManager.queue.putFirst(effectMessage)
            } else {
                effectMsgManager.queue.put(effectMessage)
                if (resultCode != effectMsgManager.successCode) {
                    GiftMsgLog.logInfo(effectMsgManager.tag, "onMsgLoadEffectOnce not success, eId:${effectMessage.effectId} resCode:$resultCode")
                    GiftRecorderManager.reportConsumeError(effectMessage.msgId, "effectLoad failed eid:${effectMessage.effectId} path:${effectMessage.resourcePath}", "", ErrorInfo(ErrorCode.RESOURCE_ERROR, "effectLoad failed"))
                }
            }
        }
    }

}
