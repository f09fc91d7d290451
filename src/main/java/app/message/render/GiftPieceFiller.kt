/*
 * Adds badge pieces for a card's user in front of a piece list and records traits of their images
 * in a ChallengeStatus. fillPieces builds the badge list from the user and the two constructor
 * flags, prepends it, then scans each badge's image to set status flags. Flags are only ever set
 * to true and never cleared, so a status reused across calls keeps earlier results.
 */
package app.message.render

import app.card.CardBase
import app.card.ChallengeStatus
import app.text.factory.BadgeBuilder
import app.text.piece.PieceList
import com.bytedance.common.utility.collection.CollectionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Both flags are passed unchanged to BadgeBuilder.buildBadgeList to choose what the badge list
 * contains.
 */
class GiftPieceFiller(
    @JvmField val includeGifts: Boolean,
    @JvmField val includeBadges: Boolean
) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun fillPieces(message: CardBase<*>, text: PieceList, status: ChallengeStatus?) {
        if (PatchProxy.proxy(arrayOf<Any?>(message, text, status), this, changeQuickRedirect, false, 72041).isSupported) {
            return
        }
        val user = message.user
        val badges = BadgeBuilder.buildBadgeList(user, includeGifts, includeBadges)
        // A null or empty list returns before the text or status is touched.
        if (CollectionUtils.isEmpty(badges)) {
            return
        }
        text.prependPieces(badges)
        // Each badge is checked against four conditions independently, so one badge can set
        // several flags. A null status still lets badges be prepended but records nothing.
        for (b in badges) {
            val imageHolder = b.imageValue
            if (imageHolder != null) {
                val image = imageHolder.image
                if (image != null && image.isAnimated && status != null) {
                    status.animated = true
                }
            }
            val imageHolder1 = b.imageValue
            if (imageHolder1 != null) {
                val image1 = imageHolder1.image
                // Image types 35, 34 and 36 each set their own flag; any other type sets none of
                // them.
                if (image1 != null && image1.imageType == 35 && status != null) {
                    status.type35 = true
                }
            }
            val imageHolder2 = b.imageValue
            if (imageHolder2 != null) {
                val image2 = imageHolder2.image
                if (image2 != null && image2.imageType == 34 && status != null) {
                    status.type34 = true
                }
            }
            val imageHolder3 = b.imageValue
            if (imageHolder3 != null) {
                val image3 = imageHolder3.image
                if (image3 != null && image3.imageType == 36 && status != null) {
                    status.type36 = true
                }
            }
        }
    }
}
