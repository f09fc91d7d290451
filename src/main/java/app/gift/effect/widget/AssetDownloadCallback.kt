/*
 * Connects one gift asset download to the video gift widget for one effect message. On success it
 * stores the local path, reports the load and adds the message back to the widget's special list.
 * On error it reports the failure, clears the path and adds the message back. The start callback
 * reports a cancellation and lets the widget consume its next message.
 */
package app.gift.effect.widget

import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.BaseVideoGiftWidgetOrigin
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.live.assets.GiftAssetsUpdateListener
import app.gift.effect.util.ResourceLoader
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter

/**
 * 资源下载回调。
 *
 */
class AssetDownloadCallback(@JvmField val origin: BaseVideoGiftWidgetOrigin, @JvmField val message: EffectMessage) :
        GiftAssetsUpdateListener() {

    override fun onStart(downloadId: Long) {
        // When PatchProxy reports the call as supported, the body is skipped; each callback opens
        // with this guard, keyed by its own number.
        if (PatchProxy.proxy(arrayOf<Any>(downloadId), this, changeQuickRedirect, false, 64910).isSupported) {
            return
        }
        GiftReporter.logGiftStatus("特效资源下载任务被取消", "${message.giftId}", "${message.msgId}", "${message.effectId}", message.logId)
        // Lets the widget move on to another message instead of waiting on this one.
        origin.tryConsumeEffectMessage()
        GiftMsgLog.logInfo(origin.logTag, "loadResource cancel, try consume next resourceId $downloadId")
    }

    override fun onError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, changeQuickRedirect, false, 64909).isSupported) {
            return
        }
        origin.onPlayError(e)
        GiftReporter.logGiftStatus("获取特效资源本地路径失败", "${message.giftId}", "${message.msgId}", "${message.effectId}", message.logId)
        // Clears the path before the message is added back, so it returns with no local resource.
        message.resourcePath = ""
        BaseVideoGiftWidgetOrigin.addSpecialMessage(origin, message)
        GiftMsgLog.logInfo(origin.logTag, "loadResource failed ${e.message} add to specialmsg list again")
    }

    override fun onFileReady(fileId: Long, path: String) {
        if (PatchProxy.proxy(arrayOf<Any>(fileId, path), this, changeQuickRedirect, false, 64911).isSupported) {
            return
        }
        // Parent handling runs before the path is stored on the message.
        super.onFileReady(fileId, path)
        message.resourcePath = path
        ResourceLoader.report(ResourceLoader.LoadEvent.load_resource_success, message.msgId, message.giftId, message.effectId)
        // The message is added back carrying the path stored above.
        BaseVideoGiftWidgetOrigin.addSpecialMessage(origin, message)
    }

    /**
     * Fixed tag naming the widget's download routine.
     */
    override fun getTag(): String = "BaseVideoGiftWidgetOrigin.downloadAssets"

    companion object {
        /**
         * Null unless assigned elsewhere; every guard in this class reads it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
