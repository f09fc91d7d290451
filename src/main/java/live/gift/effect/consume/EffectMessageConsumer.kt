/*
 * Turns incoming gift messages into lynx interactive gift effects and plays them one at a time
 * while holding back the shared gift queue. consume converts a live gift message into an
 * EffectMessage, and loadEffectResource accepts it only when its effect asset is downloaded and is
 * of the lynx resource type. For non-local messages it pauses the outer queue through
 * stopConsumeEffect and requests the asset with a LynxResourceCallback. addToQueue appends to
 * effectList and calls tryConsumeEffectMessage, which pops the head and either opens a lynx
 * dialog, marking MsgConsumerManager not idle, or moves on through consumeNextEffectMessage. When
 * effectList yields nothing more, consumeNextEffectMessage resumes the outer queue chosen by the
 * same settings check stopConsumeEffect uses.
 */
package live.gift.effect.consume

import android.content.Context
import android.text.TextUtils
import app.gift.config.GiftConfigKey
import app.gift.effect.popup.GiftDegradeManager
import app.gift.helper.GiftViewModels
import app.gift.interact.InteractGiftPlugin
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.gift.message3.GiftReporter
import app.gift.message3.RoomUtils
import app.gift.message2.GiftInfo as Gift
import app.gift.tray2.MessageConverter
import app.gift.tray2.VideoPriorityManager
import app.calnevio.MessageConsumer
import app.calnevio.MessagePriorityManager
import app.calnevio.PriorityMessage
import app.live.assets.AssetsManagerRegistry
import app.live.assets.GiftAssetsUpdateListener
import app.live.message.GiftMessage as LiveGiftMessage
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.effect.model.EffectMessage
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.PatchProxy

/**
 * dataCenter is read once at construction for the room and again on every tryConsumeEffectMessage
 * for the display mode; context is not kept.
 */
class EffectMessageConsumer(context: Context?, val dataCenter: DataCenter?) : MessageConsumer {
    private val TAG = "LynxMsgOldConsumer"

    /**
     * Queue of effects waiting to be shown: addToQueue appends at the end and
     * tryConsumeEffectMessage removes index 0, so effects play in arrival order. It is a plain
     * mutable list with no locking.
     */
    val effectList = mutableListOf<EffectMessage>()
    val assetsManager = AssetsManagerRegistry.getManager("effects")
    /**
     * Looked up once when the consumer is built; if it is null, effect messages are created with a
     * null owner.
     */
    val room = RoomUtils.getRoom(dataCenter, null)

    override fun consume(e: PriorityMessage): Boolean {
        // Every method begins like this: PatchProxy.proxy is asked with the arguments and a
        // per-method number, and when it reports isSupported its result replaces the rest of the
        // body.
        val result = PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 61856)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Returning false tells the caller the message was not taken here, so a degraded gift
        // never reaches the effect path.
        if (GiftDegradeManager.handleGiftMessage(e, null)) {
            GiftMsgLog.logInfo(TAG, "onConsumeMessage: not consume,because of interceptGiftMsg $e")
            return false
        }
        // Only tray gift messages wrapping a live gift message are handled; any other
        // PriorityMessage falls through to false.
        if (e is GiftMessage && e.message is LiveGiftMessage) {
            val message = (e as GiftMessage).groupGiftInfo
            val effectMessage = EffectMessageFactory.createFromGiftMessageWithSender(message, room?.owner)
            // Local messages are claimed without pausing the queue or downloading; see
            // loadEffectResource.
            val isLocal = message.isLocalInsertMsg
            return loadEffectResource(effectMessage, isLocal)
        }
        return false
    }

    /**
     * Returns true to claim the message only for a downloaded lynx-type asset; a null message, a
     * missing or undownloaded asset, or any other resource type yields false.
     */
    private fun loadEffectResource(effectMessage: EffectMessage?, isLocal: Boolean): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(effectMessage, if (isLocal) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 61855)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (effectMessage == null) {
            GiftMsgLog.logInfo(TAG, "loadEffectResource: effectMessage is null")
            return false
        }
        val assets = assetsManager.findById(effectMessage.effectId)
        if (!assetsManager.isDownloaded(assets)) {
            GiftMsgLog.logInfo(TAG, "loadEffectResource: assets is not valid ; assets = ${assets?.id ?: "null"}")
            return false
        }
        // resource type 10 marks a lynx effect
        val resourceType = assets?.resourceType
        if (resourceType != 10) {
            return false
        }
        GiftMsgLog.logDebug(TAG, "loadEffectResource: effect message islocal = $isLocal and resourceType = lynx")
        // A local message is claimed with true but neither pauses the queue nor starts a download,
        // so nothing is queued for it here.
        if (!isLocal) {
            // The outer queue is paused before the download so nothing else plays while the effect
            // is fetched; it is resumed later from consumeNextEffectMessage.
            stopConsumeEffect()
            // The listener goes through its own PatchProxy check; by default it is a
            // LynxResourceCallback bound to this consumer and this message.
            val callbackResult = PatchProxy.proxy(arrayOf<Any?>(effectMessage), this, changeQuickRedirect, false, 61851)
            assetsManager.download(
                effectMessage.effectId,
                if (callbackResult.isSupported) {
                    callbackResult.result as GiftAssetsUpdateListener
                } else {
                    LynxResourceCallback(this, effectMessage)
                },
                4
            )
        }
        return true
    }

    /**
     * Advances after an effect ends or is skipped: it first tries the next entry in effectList,
     * and only when that returns false does it hand control back to the outer queue.
     */
    fun consumeNextEffectMessage() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61853).isSupported) {
            return
        }
        val messageConsumer = MsgConsumerManager.getInstance()
        // While a lynx dialog is open, tryConsumeEffectMessage has marked the manager not idle, so
        // calls made then do nothing and the outer queue stays paused.
        if (messageConsumer != null && !messageConsumer.idle) {
            GiftMsgLog.logDebug(TAG, "consumeNextEffectMessage: idle is false")
            return
        }
        if (!tryConsumeEffectMessage()) {
            // This condition matches the one in stopConsumeEffect, so the queue that was paused is
            // the one resumed.
            if (MessageConverter.isTrayQueueOptimized() && !LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.getValue()) {
                GiftMsgLog.logDebug(TAG, "consumeNextEffectMessage: new queue consume next message")
                // Clears the busy flag that stopConsumeEffect set, then asks the new queue for its
                // next message.
                VideoPriorityManager.getInstance().isBusy = false
                VideoPriorityManager.getInstance().onTrayIdle()
                VideoPriorityManager.getInstance().consumeWithTrayCheck()
            } else {
                GiftMsgLog.logDebug(TAG, "consumeNextEffectMessage: old queue consume next message")
                MessagePriorityManager.getInstance().resume()
            }
        } else {
            GiftMsgLog.logDebug(TAG, "consumeNextEffectMessage: consume next effect message")
        }
    }

    fun stopConsumeEffect() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61860).isSupported) {
            return
        }
        // Example: with the tray queue optimized and the V2 refactor key false, only
        // VideoPriorityManager.isBusy is set. Otherwise the old MessagePriorityManager is
        // suspended and its depth counter grows by one on each call, so repeated pauses stack.
        if (MessageConverter.isTrayQueueOptimized() && !LiveSettingKeys.GIFT_QUEUE_NEW_REFACTOR_V2.getValue()) {
            VideoPriorityManager.getInstance().isBusy = true
            GiftMsgLog.logDebug(TAG, "stopConsumeEffect: stop new queue consume message")
        } else {
            GiftMsgLog.logDebug(TAG, "stopConsumeEffect: stop old queue consume message")
            val priorityManager = MessagePriorityManager.getInstance()
            priorityManager.suspended = true
            priorityManager.suspendDepth++
        }
    }

    private fun callLynxDialog(lynxSchema: String, gift: Gift, lynxExtra: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(lynxSchema, gift, lynxExtra), this, changeQuickRedirect, false, 61854).isSupported) {
            return
        }
        InteractGiftPlugin.showInteractGift(lynxSchema, gift, lynxExtra)
    }

    /**
     * Shows at most one effect per call. False means nothing was shown: the list is empty, the
     * manager is busy, or the gift is unknown, and in that last case the head has already been
     * removed. True means the head was taken and either shown or passed on.
     */
    fun tryConsumeEffectMessage(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61858)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (effectList.isEmpty()) {
            GiftMsgLog.logInfo(TAG, "tryConsumeEffectMessage: effectList is empty")
            return false
        }
        val messageConsumer = MsgConsumerManager.getInstance()
        if (messageConsumer != null && !messageConsumer.idle) {
            GiftMsgLog.logInfo(TAG, "tryConsumeEffectMessage: idle is false")
            return false
        }
        // Removed before the checks below, so a message that fails any of them is dropped rather
        // than retried.
        val message = effectList.removeAt(0)
        val gift = GiftManager.inst().findGiftById(message.giftId)
        // This branch returns false without calling consumeNextEffectMessage. When reached from
        // consumeNextEffectMessage, that false makes it resume the outer queue even if more
        // entries remain in effectList.
        if (gift == null) {
            GiftMsgLog.logError(TAG, "tryConsumeEffectMessage: gift is null, the message is $message")
            return false
        }
        val assets = assetsManager.findById(message.effectId)
        if (assets == null) {
            GiftReporter.logGiftStatus("特效列表找不到该Id", message.giftId.toString(), message.msgId.toString(), "", message.logExtra)
            // These early exits call consumeNextEffectMessage and then return true, so the outer
            // queue is resumed only by the nested call.
            consumeNextEffectMessage()
            return true
        }
        val path = message.resourcePath
        if (path.isEmpty()) {
            GiftMsgLog.logError(TAG, "tryConsumeEffectMessage: resource path is null, the message is $message")
            consumeNextEffectMessage()
            return true
        }

        val skipResult = PatchProxy.proxy(arrayOf<Any?>(message), this, changeQuickRedirect, false, 61852)
        val shouldSkipLynx = if (skipResult.isSupported) {
            skipResult.result as Boolean
        } else {
            // Lynx is skipped when primary or quaternary mode is on, when the message forces
            // degrade, or in landscape unless landscape video-gift effects are enabled. Example:
            // isPortrait false and the config key false give true, so the effect is skipped; a
            // null dataCenter makes isPortrait null, which counts as landscape.
            val quaternaryModeOn = RoomUtils.isQuaternaryModeOn(dataCenter)
            val isPortrait = dataCenter?.get("data_is_portrait", true)
            RoomUtils.isPrimaryModeOn(dataCenter) ||
                    (!true.equals(isPortrait) && !GiftViewModels.getGiftRepository().getValueOrDefault(GiftConfigKey.KEY_VIDEO_GIFT_ENABLE_LANDSCAPE_EFFECT, false)) ||
                    message.forceDegrade || quaternaryModeOn
        }

        if (!shouldSkipLynx) {
            val lynxSchema = assets.lynxSchema
            // Needs both a non-empty schema and the interact plugin; if either is missing the
            // message is passed on, yet true is still returned below.
            if (lynxSchema != null && !TextUtils.isEmpty(lynxSchema)) {
                GiftMsgLog.logDebug(TAG, "tryConsumeEffectMessage: call lynx dialog")
                if (InteractGiftPlugin.isInfoGiftPluginExist) {
                    // Marking the manager busy before opening the dialog blocks both
                    // consumeNextEffectMessage and tryConsumeEffectMessage until something sets it
                    // idle again.
                    MsgConsumerManager.getInstance()?.setIdle(false)
                    val lynxSchema = assets.lynxSchema
                    val lynxExtra = message.lynxExtra
                    callLynxDialog(lynxSchema, gift, lynxExtra)
                } else {
                    GiftMsgLog.logError(TAG, "tryConsumeEffectMessage: interactGiftWidget is null")
                    consumeNextEffectMessage()
                }
            } else {
                GiftMsgLog.logError(TAG, "callLynxDialog: lynx interact scheme is null or empty!")
                consumeNextEffectMessage()
            }
            return true
        }
        GiftMsgLog.logDebug(TAG, "tryConsumeEffectMessage: landScape don't need to show lynx")
        consumeNextEffectMessage()
        return true
    }

    companion object {
        /**
         * Shared by every PatchProxy.proxy call in the class, instance and static alike; it starts
         * null.
         */
        @JvmStatic var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null

        @JvmStatic
        fun addToQueue(consumer: EffectMessageConsumer, message: EffectMessage) {
            if (PatchProxy.proxy(arrayOf<Any?>(consumer, message), null, changeQuickRedirect, true, 61857).isSupported) {
                return
            }
            // A second check, keyed to the consumer, can also stop the message from being queued.
            if (PatchProxy.proxy(arrayOf<Any?>(message), consumer, changeQuickRedirect, false, 61859).isSupported) {
                return
            }
            consumer.effectList.add(message)
            consumer.tryConsumeEffectMessage()
        }
    }
}
