/*
 * Listens to one download of an effect resource and routes the bound message back to its consumer.
 * On success, onFileReady stores the local path, reports the load and re-enqueues the message. On
 * failure, onError clears the path and re-enqueues it anyway, so tryConsumeEffectMessage drops it
 * and moves on. onStart only reports and logs.
 */
package live.gift.effect.consume

import app.gift.effect.util.ResourceLoader
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.live.assets.GiftAssetsUpdateListener
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.meituan.robust.PatchProxy

class LynxResourceCallback(
    val consumer: EffectMessageConsumer,
    val message: EffectMessage
) : GiftAssetsUpdateListener() {

    companion object {
        @JvmStatic var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

    private val TAG = "LynxMsgOldConsumer"

    override fun getTag(): String {
        return "LynxMsgOldConsumer.getResourceResult"
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, LynxResourceCallback.changeQuickRedirect, false, 61848).isSupported) {
            return
        }
        GiftReporter.logGiftStatus("获取特效资源本地路径失败", message.giftId.toString(), message.msgId.toString(), message.effectId.toString(), message.logExtra)
        // An empty path makes tryConsumeEffectMessage log an error and skip this message rather
        // than open a dialog.
        message.resourcePath = ""
        EffectMessageConsumer.addToQueue(consumer, message)
        GiftMsgLog.logError(TAG, "loadResource failed ${e.message} add to specialmsg list again")
    }

    /**
     * Only reports and logs; the message is not re-enqueued from here.
     */
    override fun onStart(id: Long) {
        if (PatchProxy.proxy(arrayOf<Any?>(id), this, LynxResourceCallback.changeQuickRedirect, false, 61849).isSupported) {
            return
        }
        GiftReporter.logGiftStatus("特效资源下载任务被取消", message.giftId.toString(), message.msgId.toString(), message.effectId.toString(), message.logExtra)
        GiftMsgLog.logInfo(TAG, "loadResource cancel, try consume next resourceId $id")
    }

    override fun onFileReady(id: Long, path: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(id, path), this, LynxResourceCallback.changeQuickRedirect, false, 61850).isSupported) {
            return
        }
        GiftMsgLog.logDebug(TAG, "load resource: the resource id is $id and the path is $path")
        // The path is set before addToQueue, since tryConsumeEffectMessage reads it as soon as the
        // message is appended.
        message.resourcePath = path
        ResourceLoader.report(ResourceLoader.LoadEvent.load_resource_success, message.msgId, message.giftId, message.effectId)
        EffectMessageConsumer.addToQueue(consumer, message)
    }
}
