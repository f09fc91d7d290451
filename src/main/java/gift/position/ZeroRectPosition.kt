/*
 * Position provider whose rect always has all four edges at zero.
 */
package gift.position

import android.content.Context
import android.graphics.Rect

open class ZeroRectPosition : PositionProvider {
    override fun getRect(context: Context?): Rect {
        return Rect()
    }
}
