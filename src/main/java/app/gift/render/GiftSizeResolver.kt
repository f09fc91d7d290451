/*
 * Picks a position layout from the live room's state and returns the width-height pair that the
 * layout's computeSize derives from the gift's CoverConfig. PatchProxy hooks can supply the pair
 * at three points: on entry, and at the start of each of the two branches. The choice depends on
 * StickerGiftUtils.isInteractEnabled and on the PK and multi-anchor checks.
 */
package app.gift.render

import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.cover.model.CoverConfig
import gift.position.GiftAnchor
import gift.position.GiftPositionLayout
import gift.position.LeftEdgeLayout
import gift.position.ScreenRectPosition
import gift.position.Side
import gift.position.ZeroRectPosition

object GiftSizeResolver {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun resolveGiftSize(dataCenter: DataCenter?, lokiExtra: CoverConfig): Pair<Int, Int> {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(dataCenter, lokiExtra),
            null,
            changeQuickRedirect,
            true,
            64363
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Pair<Int, Int>
        }
        // When isInteractEnabled is true, ZeroRectPosition is used and the DataCenter is never
        // consulted.
        return if (StickerGiftUtils.isInteractEnabled) {
            val patchProxyResult2: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(lokiExtra),
                null as Any?,
                changeQuickRedirect,
                true,
                64360
            )
            if (patchProxyResult2.isSupported) {
                patchProxyResult2.result as Pair<Int, Int>
            } else {
                ZeroRectPosition().computeSize(lokiExtra)
            }
        } else {
            val patchProxyResult2: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(dataCenter, lokiExtra),
                null as Any?,
                changeQuickRedirect,
                true,
                64361
            )
            // Here isGiftInPk and isGiftInMultiAnchor see isInteractEnabled as false again, so
            // they read DataCenter flags. PK is checked first, so a gift flagged both ways gets
            // LeftEdgeLayout. A null DataCenter fails both checks and ends at ScreenRectPosition.
            if (patchProxyResult2.isSupported) {
                patchProxyResult2.result as Pair<Int, Int>
            } else if (StickerGiftUtils.isGiftInPk(dataCenter)) {
                LeftEdgeLayout(Side.LEFT).computeSize(lokiExtra)
            } else if (StickerGiftUtils.isGiftInMultiAnchor(dataCenter)) {
                GiftPositionLayout(GiftAnchor.BIG_ANCHOR).computeSize(lokiExtra)
            } else {
                ScreenRectPosition().computeSize(lokiExtra)
            }
        }
    }
}
