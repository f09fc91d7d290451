/*
 * Listens for the outcome of fetching a gift effect's local resource and hands the EffectMessage
 * back to the MultiPlayerWidget. On success the local path is stored and the message is re-added
 * to the widget's special message list. On failure or cancellation the MessagePriorityManager busy
 * flag is cleared, the error is reported, and the gift queue is told to consume its next message
 * so playback continues.
 */
package gift.multiplayer

import app.gift.effect.util.ResourceLoader
import app.gift.message3.GiftMsgLog
import app.live.config.GiftQueueConfig
import app.gift.tray2.VideoPriorityManager
import app.calnevio.MessagePriorityManager
import app.live.assets.GiftAssetsUpdateListener
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.multiplayer.MultiPlayerWidget
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2

class EffectResourceCallback(
    val widget: MultiPlayerWidget,
    val effectMessage: EffectMessage
) : GiftAssetsUpdateListener() {

    override fun getTag(): String {
        return "MultiPlayerWidget.getResourceResult"
    }

    override fun onError(throwable: Throwable?) {
        // Each failure path here clears this flag, while the success path in onFileReady leaves it
        // untouched.
        MessagePriorityManager.getInstance().busy = false
        MultiPlayerWidget.reportGiftErrorWith(
            widget,
            "获取特效资源本地路径失败",
            effectMessage.giftId.toString(),
            effectMessage.effectId.toString(),
            effectMessage.msgId.toString(),
            effectMessage.logId
        )
        // Two switches pick which queue is resumed. With the gift queue off,
        // MessagePriorityManager consumes the next message. With it on, the V2 setting chooses
        // between the VideoGiftWidgetV2 cache and the older VideoPriorityManager idle-then-consume
        // pair.
        if (GiftQueueConfig.isEnabled()) {
            if (LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.value) {
                VideoGiftWidgetV2.cache.scheduleConsume()
            } else {
                VideoPriorityManager.getInstance().onTrayIdle()
                VideoPriorityManager.getInstance().tryConsumePriorityMessage()
            }
        } else {
            MessagePriorityManager.getInstance().consumeNext()
        }
        // The path is reset before the message goes back to the widget, whereas onFileReady stores
        // the downloaded path at this point.
        effectMessage.resourcePath = ""
        MultiPlayerWidget.addSpecialMessage(widget, effectMessage)
        GiftMsgLog.logInfo(
            "MultiPlayerWidget",
            "loadResource failed " + (if (throwable != null) throwable.message else "") + " add to specialmsg list again"
        )
    }

    /** The asset download reports a cancelled task through onStart (as for AssetDownloadCallback). */
    override fun onStart(resourceId: Long) {
        // Follows onError's recovery, but when the gift queue is on it always takes the
        // VideoPriorityManager route and ignores the V2 setting. It also leaves resourcePath alone
        // and does not re-add the message to the widget.
        MessagePriorityManager.getInstance().busy = false
        MultiPlayerWidget.reportGiftErrorWith(
            widget,
            "特效资源下载任务被取消",
            effectMessage.giftId.toString(),
            effectMessage.effectId.toString(),
            effectMessage.msgId.toString(),
            effectMessage.logId
        )
        if (GiftQueueConfig.isEnabled()) {
            VideoPriorityManager.getInstance().onTrayIdle()
            VideoPriorityManager.getInstance().tryConsumePriorityMessage()
        } else {
            MessagePriorityManager.getInstance().consumeNext()
        }
        GiftMsgLog.logInfo("MultiPlayerWidget", "loadResource cancel, try consume next resourceId $resourceId")
    }

    override fun onFileReady(resourceId: Long, path: String?) {
        super.onFileReady(resourceId, path)
        // The path is stored before addSpecialMessage so the widget receives the message with its
        // file location.
        effectMessage.resourcePath = path
        ResourceLoader.report(
            ResourceLoader.LoadEvent.load_resource_success,
            effectMessage.effectId,
            effectMessage.giftId,
            effectMessage.msgId
        )
        MultiPlayerWidget.addSpecialMessage(widget, effectMessage)
    }
}
