/*
 * Decides whether a chat card is hidden from the text message list: shouldFilter returns true to
 * drop it and false to keep it. A patch hook may answer first; otherwise compat text items are
 * kept, and cards with no message, a message from another room, or one that cannot be shown as
 * text are dropped. Gift-style cards then face checks driven by live config settings, the room's
 * gift message style and a commerce gate. Remaining cards are judged by the ordinal of their
 * message type, some cases consulting the room service or the gift service.
 */
package app.live.audio.filter

import app.card.CardBase
import app.chat.message.span.GiftInfoPresenter
import app.chat.message.span.GiftTextMessageContent
import app.chat.message.span.MessageFilterComponent
import app.chat.message.span.PieceMessageViewModel
import app.common.image.CommerceGiftGate
import app.core.ServiceManager
import app.interactivity.torlarex.message.CompatTextMessageItem
import app.live.message.EmojiMessage
import app.live.message.GiftMessage
import app.live.message.ReplyMessage
import app.live.message.SocialMessage
import com.bytedance.android.live.gift.IGiftService
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import valvodor.model.RoomInfo

/**
 * currRoom supplies the room id for the room check and the gift message style for the gift
 * suppression rule.
 */
class TextMessageFilter constructor(@JvmField val currRoom: RoomInfo) : MessageFilter {

  override fun shouldFilter(textMessage: CardBase<*>): Boolean {
    val redirect = PatchProxy.proxy(arrayOf<Any>(textMessage), this, changeQuickRedirect, false, 71805)
    if (redirect.isSupported) {
      return redirect.result as Boolean
    } else if (textMessage is CompatTextMessageItem) {
      return false
    }
    val message = textMessage.message
    // A null message counts as filtered, so a card without a payload never reaches the type
    // checks.
    if (message == null || !message.isCurrentRoom(currRoom.id) || !message.canText()) {
      return true
    }
    val giftText = textMessage is GiftTextMessageContent ||
        textMessage is GiftInfoPresenter ||
        textMessage is MessageFilterComponent
    // Gift-style cards are dropped when suppression is on and the room style is 1; otherwise they,
    // and piece cards, are dropped unless the commerce gate reports gifts disabled.
    if (giftText && LiveConfigSettingKeys.SUPPRESS_GIFT_TEXT_MESSAGES.value && currRoom.giftMessageStyle == 1) {
      return true
    } else if ((giftText || textMessage is PieceMessageViewModel) && !CommerceGiftGate.isGiftDisabled()) {
      return true
    }
    val type = message.messageType
    if (type != null) {
      when (type.ordinal) {
        6 -> {
          // The cast assumes this ordinal always carries a GiftMessage; any other class would
          // throw ClassCastException.
          val newStructGift = message as GiftMessage
          var giftTypeIsCombo: Boolean = newStructGift.intendToComboOn
          // The gift carried on the message is used only under the new-struct setting; otherwise,
          // or when it is null, the gift is looked up by id.
          var giftInfo = if (LiveConfigSettingKeys.GIFT_MESSAGE_NEW_STRUCT.value) newStructGift.gift else null
          if (giftInfo == null) {
            giftInfo = ServiceManager.getService(IGiftService::class.java).findGiftById(newStructGift.giftId)
          }
          // Combo can come from either source, e.g. intendToComboOn false with giftInfo.combo true
          // still makes the card filtered.
          if (giftInfo != null && giftInfo.combo) {
            giftTypeIsCombo = true
          }
          if (giftInfo != null && giftInfo.giftType == 11) {
            return true
          }
          return giftTypeIsCombo
        }
        96 -> {
          if (message.baseMessage == null || message.baseMessage?.displayText == null) {
            return true
          }
        }
        // With a current room the result is its D3 check; with no room the case falls through and
        // the card is kept.
        145, 5 -> {
          val currentRoom = ServiceManager.getService(IRoomService::class.java)
            .getCurrentRoom()
          if (currentRoom != null) {
            return currentRoom.isD3Room()
          }
        }
        23 -> {
          val currentRoom = ServiceManager.getService(IRoomService::class.java)
            .getCurrentRoom()
          if (message is SocialMessage && currentRoom != null && currentRoom.isMergeValvoDor()) {
            val socialType = message.relationType
            // In merged rooms only relation types 4 and 5 are kept, e.g. relationType 3 returns
            // true and drops the card.
            if (socialType != 4L && socialType != 5L) {
              return true
            }
          }
        }
        77 -> {
          ServiceManager.getService(IRoomService::class.java)
            .getCurrentRoom()
        }
        99 -> {
          if (message is ReplyMessage &&
              (!message.visible || message.baseMessage == null || message.baseMessage?.displayText == null)
          ) {
            return true
          }
        }
        7 -> {
          return (message as EmojiMessage).shouldDisplay
        }
        else -> {
        }
      }
    }
    // Types without a rule, and rules that did not return, keep the card.
    return false
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
