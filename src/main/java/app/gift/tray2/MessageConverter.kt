/*
 * Turns incoming live-room priority messages into gift tray messages and routes raw messages to
 * the tray queues. toTrayMessage picks a GiftMessageFactory builder by message subtype, using
 * resolveGift for a gift message's data. dispatchMessage sends reply and asset-effect messages
 * only to VideoPriorityManager, and all others to GiftTrayMessageManager first, then
 * VideoPriorityManager.
 */
package app.gift.tray2

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager
import app.gift.message2.GiftInfo
import g.a.a.a.a.n.b.p.message.GiftMessageFactory
import live.android.sdk.app.gift.danmaku.tray.item.model.GiftMessage as TrayMessage
import app.calnevio.PriorityMessage
import app.live.message.AssetEffectMessage
import app.live.message.ChatMessage4
import app.live.message.GiftMessage
import app.live.message.ReplyMessage
import app.live.widget.GiftType
import live.util2.LiveUtils

class MessageConverter {
    /**
     * Room owner handed to every factory call; it stays null until assigned, and null is then
     * passed through.
     */
    var owner: User? = null

    val giftTrayAdapter = GiftMessageFactory()

    fun toTrayMessage(message: PriorityMessage?): TrayMessage? {
        return when (message) {
            is ChatMessage4 -> giftTrayAdapter.createGroupMessage(message, owner)
            is GiftMessage -> {
                // When the new-struct setting is on and the message carries its own gift, that
                // gift is used; otherwise it is looked up by giftId.
                val basicGift = if (LiveUtils.getSettingValue(LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT,"LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT","LiveConfigSettingKeys.GI…_MESSAGE_NEW_STRUCT.value") && message.gift != null) message.gift
                    else GiftManager.inst().findGiftById(message.giftId)
                val giftType = GiftManager.inst().getGiftType(basicGift)
                // Only the MIDDLE, SPECIAL, STICKER and INTERACT types count as large; any other
                // type returned by getGiftType gives true.
                val isNotLargeGift = giftType != GiftType.MIDDLE_GIFT && giftType != GiftType.SPECIAL_GIFT && giftType != GiftType.STICKER_GIFT && giftType != GiftType.INTERACT_GIFT
                // The gift given to the factory comes from resolveGift, which never yields null,
                // while basicGift only decides the size flag.
                giftTrayAdapter.createGiftMessage(message,resolveGift(message), owner,isNotLargeGift)
            }
            is ReplyMessage -> giftTrayAdapter.createSimpleMessage(message, owner)
            is AssetEffectMessage -> {
                giftTrayAdapter.createAssetsTagMsg(message,owner)
            }
            else -> null
        }
    }

    fun dispatchMessage(message: PriorityMessage) {
        if (message is ReplyMessage || message is AssetEffectMessage) {
            VideoPriorityManager.getInstance().onNewMessage(message)
        } else {
            GiftTrayMessageManager.getInstance().onNewMessage(message)
            VideoPriorityManager.getInstance().onNewMessage(message)
        }
    }

    /**
     * Returns the message's own gift only when the new-struct setting is on; a failed lookup
     * becomes an empty GiftInfo, so callers never receive null.
     */
    fun resolveGift(msg: GiftMessage): GiftInfo {
        return if (LiveUtils.getSettingValue(
                LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT,"LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT","LiveConfigSettingKeys.GI…_MESSAGE_NEW_STRUCT.value")
        ) {
            if (msg.gift != null) {
                return msg.gift!!
            }
            return GiftManager.inst().findGiftById(msg.giftId) ?: GiftInfo()
        } else {
            return GiftManager.inst().findGiftById(msg.giftId) ?: GiftInfo()
        }
    }

    companion object {
        @JvmStatic
        fun isTrayQueueOptimized(): Boolean {
            if (isTrayQueueOptimizeEnabled()) return true
            return false
        }

        private fun isTrayQueueOptimizeEnabled(): Boolean {
            // A null setting counts as enabled; 0 disables, and any other number, e.g. 1, enables.
            return LiveSettingKeys.TRAY_QUEUE_OPTIMIZE_AND_ANIMATION_NEW.getValue()?.let {
                it != 0
            } ?: true
        }
    }

}
