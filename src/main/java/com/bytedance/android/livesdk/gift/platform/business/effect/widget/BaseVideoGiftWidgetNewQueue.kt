/*
 * Turns incoming priority messages into effect messages and hands them to loadEffectResource in
 * BaseVideoGiftWidgetOrigin. onConsumeMessage first lets GiftDegradeManager intercept the message.
 * It then unwraps a NormalGiftMessage by payload kind, records a consume event and picks the
 * matching EffectMessageFactory builder. The Boolean it returns is the one from the load request,
 * and false means the message was not taken.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import app.gift.effect.util.ResourceLoader
import livecore.android.live.sdk.gift.platform.business.message.normal.NormalGiftMessage
import app.gift.effect.popup.GiftDegradeManager
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import livecore.android.live.sdk.message.model.GiftMessage

abstract class BaseVideoGiftWidgetNewQueue : BaseVideoGiftWidgetOrigin() {
    init {
        // This runs after the superclass initializers, so only logging after construction carries
        // this tag.
        logTag = "BaseVideoGiftWidgetNewQueue"
    }

    /**
     * 将消息转换为特效消息并加载对应的特效资源
     * @param message 待消费的消息
     */
    override fun onConsumeMessage(message: PriorityMessage): Boolean {
        // Interception is checked before anything else; an intercepted message records no event
        // and reports false.
        if (GiftDegradeManager.handleGiftMessage(message, null)) {
            GiftMsgLog.logInfo(logTag, "onConsumeMessage: not consume,because of interceptGiftMsg $message")
            return false
        }
        if (message is NormalGiftMessage) {
            val payload = message.payload
            // The payload is tested as a GiftMessage first, then as an AssetEffectMessage, and
            // utilMessage is used only when neither matches, so the first match wins.
            if (payload is GiftMessage) {
                val giftMessage = message.giftMessage
                // The event is recorded only for a non-null gift, but loading still goes ahead;
                // without a room the sender is passed as null.
                if (giftMessage.gift != null) {
                    ResourceLoader.recordEvent(
                        ResourceLoader.LoadEvent.consume_message,
                        giftMessage.messageId,
                        giftMessage.giftId,
                        giftMessage.gift.primaryEffectId
                    )
                }
                return loadEffectResource(EffectMessageFactory.createFromGiftMessageWithSender(giftMessage, room?.owner))
            }
            if (payload is AssetEffectMessage) {
                val assetMessage = message.assetMessage
                // Asset and util messages have no gift, so the event records -1L as the gift id.
                ResourceLoader.recordEvent(ResourceLoader.LoadEvent.consume_message, assetMessage.messageId, -1L, assetMessage.assetId)
                return loadEffectResource(EffectMessageFactory.createFromGiftMessage(assetMessage))
            }
            if (message.utilMessage != null) {
                val utilMessage = message.utilMessage
                ResourceLoader.recordEvent(ResourceLoader.LoadEvent.consume_message, utilMessage.messageId, -1L, utilMessage.assetId)
                return loadEffectResource(EffectMessageFactory.createFromGiftModel(utilMessage))
            }
            GiftMsgLog.logError(logTag, "[onConsumeMessage] ERROR!: message ignored..${message.summary}")
        } else {
            GiftMsgLog.logError(logTag, "[onConsumeMessage] ERROR!:not an instanceof NormalGiftMessage , ignored..$message")
        }
        return false
    }

}
