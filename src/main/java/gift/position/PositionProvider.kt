package gift.position

import android.content.Context
import android.graphics.Rect
import app.cover.model.CoverConfig
import app.gift.render.StickerGiftUtils

/**
 * Gives the gift's pixel bounds; context may be omitted and default to null.
 */
interface PositionProvider {
    fun getRect(context: Context? = null): Rect

    /**
     * Render size of a sticker gift (GiftSizeResolver asks each position for it): the gift's
     * befViewRenderSize when set; a multi-frame screenshot gift is 360 wide and as tall as the
     * frame buffer's aspect ratio makes it; otherwise 720x1280. LeftEdgeLayout and
     * GiftPositionLayout give the same rule.
     */
    fun computeSize(lokiExtra: CoverConfig): Pair<Int, Int> {
        if (lokiExtra.befViewRenderSize == null && lokiExtra.shouldMultiFrame && lokiExtra.needScreenShot) {
            val size = 360
            return Pair(size, (size * StickerGiftUtils.aspectRatio).toInt())
        }
        lokiExtra.befViewRenderSize?.let { return Pair(it.width, it.height) }
        return Pair(720, 1280)
    }
}
