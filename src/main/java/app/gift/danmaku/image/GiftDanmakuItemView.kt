package app.gift.danmaku.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * One gift danmaku item: holds its child views (gift icon, right tips icon) and the size mode that
 * decides the icon height (compact, medium or full) used by its image callbacks.
 */
class GiftDanmakuItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The compact layout (smallest icon). */
    var isCompact: Boolean = false

    /** The medium layout, used when not compact. */
    var isMedium: Boolean = false

    private val viewCache = HashMap<Int, View?>()

    /** Finds a child view by id once and keeps it for later look-ups. */
    fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            viewCache[id] = view
        }
        return view
    }

    /** Scales the bitmap to exactly width by height; null when it can't be scaled. */
    fun scaleBitmap(bitmap: Bitmap?, width: Int, height: Int): Bitmap? {
        if (bitmap == null) {
            return null
        }
        return try {
            val matrix = Matrix()
            matrix.postScale(width.toFloat() / bitmap.width.toFloat(), height.toFloat() / bitmap.height.toFloat())
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } catch (throwable: Throwable) {
            null
        }
    }
}
