/*
 * Builds the styled text of a text message as a ParsedText. A GiftPieceFiller fills the message's
 * pieces and TextRenderer renders them. The result is emoji-parsed only when the message is
 * refreshable. A spannable resolved later replaces the stored one and is passed to the caller's
 * callback. Any exception is logged with the message JSON and yields an empty ParsedText.
 */
package chat.message.text

import android.text.Spannable
import app.card.CardBase
import app.card.ChallengeStatus
import app.common.util.LocalTestUtils
import app.common.util.ToastUtils
import app.core.ServiceLocator
import app.message.render.GiftPieceFiller
import app.message.render.MessageTextHelper
import app.message.render.MessageTextRenderer
import app.message.render.ParsedText
import app.render.async.PieceLoadCallback
import app.render.async.TextRenderer
import app.text.dimen.TextMessageTracer
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.emoji.api.IEmojiService

/**
 * [MessageTextRenderer] for text messages; emoji are parsed into the
 * rendered text when the message is flagged for it.
 */
internal class TextMessageRenderer : MessageTextRenderer {

    private val emojiFlags = MessageTextHelper.iconSize
    /**
     * Fills the render pieces and the ChallengeStatus config before rendering.
     */
    private val textFormatter = GiftPieceFiller(false, true)

    override fun bind(message: CardBase<*>) {
        super.bind(message)
    }

    override fun buildText(message: CardBase<*>, callback: MessageTextRenderer.Callback2?): ParsedText {
        try {
            val parsedText = ParsedText()
            // initially we don't render the text
            parsedText.spannable = null
            parsedText.textConfig = ChallengeStatus()

            val piecesForter = message.hiBoardRenderText
            // The pieces must be filled before renderForResult reads them.
            textFormatter.fillPieces(message, piecesForter, parsedText.textConfig)

            val stack = TextRenderer.renderForResult(
                piecesForter,
                object : PieceLoadCallback {
                    override fun onImageResolved(model: ImageModel) {
                    }

                    override fun onSpannableResolved(updated: Spannable) {
                        // Stores the newer spannable and forwards it to callback when a callback
                        // was given.
                        parsedText.spannable = updated
                        callback?.onSpannableReady(message, updated)
                    }
                })
            // spannable keeps whichever assignment runs last, either this one or a later
            // onSpannableResolved.
            parsedText.spannable = if (message.isRefreshable) ServiceLocator.getService(IEmojiService::class.java).parseEmoji(stack.richText, emojiFlags)
            else stack.richText
            return parsedText
        } catch (e: Exception) {
            TextMessageTracer.logError(message.messageId2, "render message error, message info: " + message.toJsonString(), e)
            // The toast with the full message JSON appears only when isLocalTest2 is true, while
            // the error log is always written.
            if (LocalTestUtils.isLocalTest2()) {
                ToastUtils.showToast("TextMessage render message error, message info:" + message.toJsonString() + ", error is: " + e)
            }
            // Returns an empty ParsedText so callers get a value instead of the exception.
            return ParsedText()
        }
    }
}
