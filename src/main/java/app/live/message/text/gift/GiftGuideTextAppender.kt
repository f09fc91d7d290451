/*
 * Appends a square gift image piece to the end of a piece list for data-card chat messages. This
 * happens only when the comment gift-guide setting is on and the message carries a gift image.
 * Otherwise the list is left unchanged.
 */
package app.live.message.text.gift

import app.card.CardBase
import app.card.ChallengeStatus
import app.chat.message.span.DataCardMessageComponent
import app.live.message.ChatMessage2
import app.text.factory.PieceFactory
import app.text.piece.PieceList
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * size is both the width and the height of the image in pixels.
 */
class GiftGuideTextAppender constructor(val size: Int) {
    fun appendGiftGuide(
        cardBase: CardBase<*>,
        pieceList: PieceList,
        challengeStatus: ChallengeStatus
    ) {
        if (PatchProxy.proxy(arrayOf<Any>(cardBase, pieceList, challengeStatus), this,
                changeQuickRedirect, false, 70597).isSupported) {
            return
        }
        if (cardBase !is DataCardMessageComponent) {
            return
        }
        if (!LiveConfigSettingKeys.COMMENT_GIFT_GUIDE_CONFIG.value.enableCommentGiftGuide) {
            return
        }
        // Expects the card's message to be a ChatMessage2; a different type throws
        // ClassCastException.
        val giftImage = (cardBase.message as ChatMessage2).giftImage
        if (giftImage == null) {
            return
        }
        // The piece pairs the literal text " . " with the image and is added after all existing
        // pieces.
        pieceList.addPiece(
            PieceFactory.createImagePiece(
                " . ",
                giftImage,
                size,
                size))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
