package app.live.audio.model

import app.live.message.BaseMessage
import com.meituan.robust.ChangeQuickRedirect
import live.chat.color.MessageColors

/**
 * Holds the patch redirect field and the message text colours.
 */
object Holder {
  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null

  /** A message's text colours: column for its text, names and links, row for gift names. */
  @JvmStatic
  fun holderMessage(message: BaseMessage): ItemPosition = ItemPosition().apply {
    column = MessageColors.getMediumColor()
    row = MessageColors.getSpecialColor(null)
  }
}
