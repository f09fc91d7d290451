/*
 * Value holder for a video surface's width, height, top margin and horizontal offset.
 */
package app.live.interaction

data class VideoSurfaceViewParams(
    val width: Int,
    val height: Int,
    val marginTop: Int,
    var xOffset: Float
) {
    /**
     * Compares all four fields; the Float offset uses numeric ==, so 0f equals -0f.
     */
    override fun equals(other: Any?): Boolean {
        if (other is VideoSurfaceViewParams) {
            return other.width == this.width && other.height == this.height &&
                    other.xOffset == this.xOffset && other.marginTop == this.marginTop
        }
        return false
    }

    override fun toString(): String {
        return "VideoSurfaceViewParams(width=$width, height=$height, marginTop=$marginTop, xOffset=$xOffset)"
    }
}
