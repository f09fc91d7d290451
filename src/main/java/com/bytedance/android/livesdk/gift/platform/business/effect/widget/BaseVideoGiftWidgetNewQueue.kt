/*
 * Filters incoming priority messages and turns each accepted gift message into an effect message
 * that the inherited loadEffectResource from BaseVideoGiftWidgetOrigin loads. GiftDegradeManager
 * gets the first chance to intercept. After that, the payload of a NormalGiftMessage is checked in
 * a fixed order: GiftMessage, then ReplyMessage, then a non-null groupMessage. The first match
 * reports a consume_message load event and builds its effect message through EffectMessageFactory.
 * The result is whatever loadEffectResource returns, and false for intercepted or unrecognised
 * input.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect.widget

import app.gift.effect.util.ResourceLoader
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as NormalGiftMessage
import app.gift.effect.popup.GiftDegradeManager
import app.gift.message3.EffectMessageFactory
import app.gift.message3.GiftMsgLog
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage

abstract class BaseVideoGiftWidgetNewQueue : BaseVideoGiftWidgetOrigin() {
    init {
        // Overrides the inherited tag, so log lines written by BaseVideoGiftWidgetOrigin on behalf
        // of this widget also carry this name.
        logTag = "BaseVideoGiftWidgetNewQueue"
    }

    /**
     * 将消息转换为特效消息并加载对应的特效资源
     * @param message 待消费的消息
     */
    override fun consume(message: PriorityMessage): Boolean {
        // When the degrade manager handles the message, nothing is loaded and the caller is told
        // the message was not consumed.
        if (GiftDegradeManager.handleGiftMessage(message, null)) {
            GiftMsgLog.logInfo(logTag, "onConsumeMessage: not consume,because of interceptGiftMsg $message")
            return false
        }
        if (message is NormalGiftMessage) {
            val payload = message.message
            if (payload is GiftMessage) {
                val giftMessage = message.groupGiftInfo
                // A null gift only skips the progress report; the effect message is still built
                // and loaded.
                if (giftMessage.gift != null) {
                    ResourceLoader.report(
                        ResourceLoader.LoadEvent.consume_message,
                        giftMessage.messageId,
                        giftMessage.giftId,
                        giftMessage.gift.primaryEffectId
                    )
                }
                return loadEffectResource(EffectMessageFactory.createFromGiftMessageWithSender(giftMessage, room?.owner))
            }
            if (payload is ReplyMessage) {
                val assetMessage = message.privateGiftInfo
                // No gift id exists for this payload, so -1L takes its place in the report and the
                // asset id is reported instead.
                ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, assetMessage.messageId, -1L, assetMessage.assetId)
                return loadEffectResource(EffectMessageFactory.createFromGiftMessage(assetMessage))
            }
            // Reached only when the payload is neither a GiftMessage nor a ReplyMessage.
            if (message.groupMessage != null) {
                val utilMessage = message.groupMessage
                ResourceLoader.report(ResourceLoader.LoadEvent.consume_message, utilMessage.messageId, -1L, utilMessage.assetId)
                return loadEffectResource(EffectMessageFactory.createFromGiftModel(utilMessage))
            }
            GiftMsgLog.logError(logTag, "[onConsumeMessage] ERROR!: message ignored..${message.description}")
        } else {
            GiftMsgLog.logError(logTag, "[onConsumeMessage] ERROR!:not an instanceof NormalGiftMessage , ignored..$message")
        }
        return false
    }

}
