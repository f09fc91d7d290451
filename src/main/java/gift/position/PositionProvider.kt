/*
 * Supplies a pixel Rect; callers may omit the Context, which defaults to null.
 */
package gift.position

import android.content.Context
import android.graphics.Rect

interface PositionProvider {
    fun getRect(context: Context? = null): Rect
}
