/*
 * A value holder for a video view's width, height, top margin and horizontal offset, with equality
 * and hashing over all four fields.
 */
package app.live.interaction

class VideoViewParams(val width: Int, val height: Int, val marginTop: Int, var xOffset: Float){
    /**
     * Equality and hashCode both take xOffset into account, compared by its bit pattern.
     */
    override fun equals(other: Any?): Boolean {
        return other is VideoViewParams &&
                other.width == width && other.height == height && other.marginTop == marginTop && other.xOffset.toBits() == xOffset.toBits()
    }

    override fun hashCode(): Int {
        val result = ((width * 31 + height) * 31 + marginTop) * 31
        // Because xOffset can change, changing it after the object is placed in a hashed
        // collection changes its hash. Bit comparison also treats 0f and -0f as different values.
        return xOffset.toBits() + result
    }

    override fun toString(): String {
        return "VideoViewParams(width=$width, height=$height, marginTop=$marginTop, xOffset=$xOffset)"
    }
}
