/*
 * Builds rectangle paths laid out in a three-column grid. The gap is chosen so that three cells
 * and two gaps fill the given width and height.
 */
package app.live.frequency

import android.graphics.Path

/**
 * 按每行3格的网格排布矩形Path，格间距由总宽高与格子宽高算出
 */
@Suppress("unused")
class RectGridPathCache(
    val left: Float,
    val top: Float,
    val width: Float,
    val height: Float,
    val cellWidth: Float,
    val cellHeight: Float
) : PathCache() {
    private val marginX = (width - cellWidth * 3) / 2f
    private val marginY = (height - cellHeight * 3) / 2f
    override fun createPath(index: Int): Path {
        val path = Path()
        // Indices run row by row. Example: index 4 gives col 1 and row 1; with left 0, width 300
        // and cellWidth 80, marginX is 30, so l is 110.
        val col = (index % 3 + 0F)
        val row = (index / 3 + 0F)
        val l = left + col * (cellWidth + marginX)
        val t = top + row * (cellHeight + marginY)
        path.addRect(l, t, l + cellWidth, t + cellHeight, Path.Direction.CW)
        return path
    }
}
