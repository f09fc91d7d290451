package app.observable

import android.graphics.RectF

/**
 * Maps the barrage area onto a carnival style's orientations (CommentBarrageWidget, BarrageLayoutUpdater).
 * The orientations count quarter turns of the barrage flow: an odd count turns the area on its side, so its
 * width and height trade places.
 */
object RectMapper {

    /**
     * The x and y factors that take [rect] to its turned form: (1, 1) for an even count, (height / width,
     * width / height) for an odd one. An empty rect gives (1, 1).
     */
    @JvmStatic
    fun computeScale(rect: RectF, orientations: Long): FloatArray {
        val width = rect.width()
        val height = rect.height()
        if (orientations % 2 == 0L || width <= 0f || height <= 0f) {
            return floatArrayOf(1f, 1f)
        }
        return floatArrayOf(height / width, width / height)
    }
}
