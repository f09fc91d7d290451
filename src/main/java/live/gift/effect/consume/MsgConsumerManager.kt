/*
 * Holds the idle flag that gates effect consumption, and a single static slot for the active
 * instance that the effect consumers look up. startConsumeMessage restarts draining through either
 * the EffectMessageConsumer or the LynxMsgConsumer, chosen by the tray-optimization and
 * GIFT_QUEUE_NEW_REFACTOR_V2 flags. clearMsgConsumer detaches whichever consumer the current flags
 * select from its queue and always empties the static slot at the end.
 */
package live.gift.effect.consume

import android.content.Context
import app.gift.message3.GiftMsgLog
import app.gift.message3.RoomUtils
import app.gift.tray2.MessageConverter
import app.gift.tray2.VideoPriorityManager
import app.calnevio.MessagePriorityManager
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.business.effect.widget.VideoGiftWidgetV2
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.PatchProxy

class MsgConsumerManager() {

    var messageConsumer: EffectMessageConsumer? = null
    var lynxConsumer: LynxMsgConsumer? = null
    /**
     * Read directly by EffectMessageConsumer; while false, its tryConsumeEffectMessage and
     * consumeNextEffectMessage return without doing anything.
     */
    @JvmField var idle = true

    fun setIdle(idle: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any?>(if (idle) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 61867).isSupported) {
            return
        }
        GiftMsgLog.logDebug(TAG, "change idle to $idle")
        this.idle = idle
    }

    fun startConsumeMessage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61868).isSupported) {
            return
        }
        if (idle) {
            // The old consumer runs unless both flags are on, so it also covers the tray-optimized
            // queue when V2 is off.
            if (!MessageConverter.isTrayQueueOptimized() || !LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.getValue()) {
                messageConsumer?.consumeNextEffectMessage()
                GiftMsgLog.logDebug(TAG, "startConsumeMessage: old consumer consume next message")
            } else {
                lynxConsumer?.let {
                    // The lynx consumer's own patch check is consulted before its effect consumer
                    // is asked to consume.
                    if (!PatchProxy.proxy(arrayOf<Any?>(), it, LynxMsgConsumer.changeQuickRedirect, false, 61844).isSupported) {
                        it.effectConsumer.consumeEffectMessage()
                    }
                }
                GiftMsgLog.logDebug(TAG, "startConsumeMessage: lynx message consumer consume next message")
            }
        } else {
            GiftMsgLog.logDebug(TAG, "startConsumeMessage: the idle is false")
        }
    }

    fun stopConsumeMessage() {
        // Writes the field directly, so unlike setIdle there is no log line and no patch check.
        idle = false
    }

    constructor(dataCenter: DataCenter?, context: Context?) : this()

    companion object {
        @JvmStatic var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        private val TAG = "MsgConsumerManager"

        // Stays null until setMsgConsumer is called; callers that see null treat consumption as
        // idle.
        @JvmField var instance: MsgConsumerManager? = null

        fun getInstance(): MsgConsumerManager? {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61862)
            return if (result.isSupported) {
                result.result as MsgConsumerManager?
            } else {
                instance
            }
        }

        fun setMsgConsumer(msgConsumerManager: MsgConsumerManager?) {
            if (PatchProxy.proxy(arrayOf<Any?>(msgConsumerManager), this, changeQuickRedirect, false, 61861).isSupported) {
                return
            }
            instance = msgConsumerManager
        }

        fun clearMsgConsumer(dataCenter: DataCenter?) {
            if (PatchProxy.proxy(arrayOf<Any?>(dataCenter), this, changeQuickRedirect, false, 61864).isSupported) {
                return
            }
            // In an interactive room no consumer is unregistered, yet the slot is still cleared
            // below.
            if (!RoomUtils.isInteractive(dataCenter)) {
                if (getInstance() != null) {
                    if (MessageConverter.isTrayQueueOptimized() && LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.getValue()) {
                        GiftMsgLog.logDebug(TAG, "clearMsgConsumer: unregister optimized new queue")
                        // Only the lynx consumer is detached here; messageConsumer is left on the
                        // instance that is about to be dropped.
                        getInstance()?.lynxConsumer?.let {
                            VideoGiftWidgetV2.cache.unregisterConsumer(it)
                        }
                        getInstance()?.lynxConsumer = null
                    } else {
                        if (MessageConverter.isTrayQueueOptimized()) {
                            GiftMsgLog.logDebug(TAG, "clearMsgConsumer: unregister new queue")
                            VideoPriorityManager.getInstance().tertiaryListener = null
                            // Non-null is guaranteed by the check above, provided getInstance
                            // returns the same value on both calls.
                            getInstance()!!.messageConsumer = null
                        } else {
                            GiftMsgLog.logDebug(TAG, "clearMsgConsumer: unregister old queue")
                            // The old queue is touched only when a consumer was registered, so
                            // removeConsumer never receives null from this path.
                            if (getInstance()?.messageConsumer != null) {
                                val priorityManager = MessagePriorityManager.getInstance()
                                priorityManager.removeConsumer(getInstance()?.messageConsumer)
                                getInstance()?.messageConsumer = null
                            }
                        }
                    }
                }
            } else {
                GiftMsgLog.logDebug(TAG, "clearMsgConsumer: the scene is vs")
            }
            // Runs on every path, so getInstance returns null afterwards until a new manager is
            // set.
            setMsgConsumer(null)
        }
    }
}
