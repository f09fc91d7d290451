/*
 * Applies an AudioChatUpdateMessage to the audio message held by a UserNameMessageViewModel card,
 * and filters badge lists. matchesTarget finds the card an update belongs to by comparing the
 * update's text with the message's local path or audio URL. updateMessage then passes the card's
 * message to copyFields, which copies only the fields whose bits are set in update.status. Both
 * card checks return false for any other card type.
 */
package chat.message.content

import android.text.TextUtils
import app.card.CardBase
import app.chat.message.span.UserNameMessageViewModel
import app.live.callback.BitFlags
import app.live.message.AudioChatMessage
import app.live.message.AudioChatUpdateMessage
import app.text.dimen.TextMessageTracer
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object MessageUpdater {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun matchesTarget(
        update: AudioChatUpdateMessage?,
        card: CardBase<*>?
    ): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(update, card), this, changeQuickRedirect, false, 72051)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (update != null && card != null && card.message != null) {
            if (card !is UserNameMessageViewModel) return false
            // TextUtils.equals treats two nulls as equal, so an update with null text matches a
            // message whose local path is null.
            return TextUtils.equals(update.text, card.message.localPath) ||
                    TextUtils.equals(update.text, card.message.audioUrl)
        }
        return false
    }

    fun updateMessage(update: AudioChatUpdateMessage?, card: CardBase<*>?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(update, card), this, changeQuickRedirect, false, 72053)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (card == null) return false
        if (card !is UserNameMessageViewModel) return false
        // False for a null update or message, otherwise true.
        return copyFields(update, card.message)
    }

    fun copyFields(
        update: AudioChatUpdateMessage?,
        message: AudioChatMessage?
    ): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(update, message), this, changeQuickRedirect, false, 72049)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (update == null || message == null) return false
        // Each bit of status selects one field. For example, status 5 (1|4) copies state and
        // cachedPath and leaves retryCount, content and user as they are.
        if (BitFlags.hasFlags(update.status, 2)) {
            message.retryCount = update.retryCount
        }
        if (BitFlags.hasFlags(update.status, 1)) {
            message.state = update.state
        }
        if (BitFlags.hasFlags(update.status, 4)) {
            message.cachedPath = update.cachedPath
            // A numeric cachedPath also becomes the message id. On a parse failure only the log is
            // written and messageId keeps its old value, while cachedPath is still copied.
            try {
                message.baseMessage.messageId = update.cachedPath.toLong()
            } catch (e: NumberFormatException) {
                TextMessageTracer.logInfo("updateAudioMessage number format error")
            }
        }
        if (BitFlags.hasFlags(update.status, 8)) {
            message.content = update.content
        }
        if (BitFlags.hasFlags(update.status, 16)) {
            message.user = update.user
        }
        // True whenever both arguments are non-null, even when status sets none of the known bits.
        return true
    }

    /**
     * The badges of a message that was inserted locally in a merged VS room: only the level badge
     * (image type 1) stays. A new mutable list, empty for a null list.
     */
    @JvmStatic
    fun filterBadgeKeepLevel(badges: List<ImageModel?>?): MutableList<ImageModel?> {
        val kept = ArrayList<ImageModel?>()
        // Null entries are dropped as well, and the kept badges stay in input order.
        badges?.forEach { if (it != null && it.imageType == 1) kept.add(it) }
        return kept
    }
}
