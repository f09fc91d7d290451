/*
 * Reports the whole container as an origin-anchored rect, sized from StickerGiftUtils container
 * dimensions read again on each call.
 */
package gift.position

import android.content.Context
import android.graphics.Rect
import app.gift.render.StickerGiftUtils

open class ScreenRectPosition : PositionProvider {
    override fun getRect(context: Context?): Rect {
        return Rect(0, 0, StickerGiftUtils.getContainerDimensions().first, StickerGiftUtils.getContainerDimensions().second)
    }
}
