/*
 * Callbacks a banner host implements for dismissal, count, alpha and visibility changes.
 */
package app.banner.tetris

interface BannerListener {
    fun onDismiss()
    fun setBannerCount(selectionCount: Int)
    fun setBannerAlpha(alpha: Float)
    fun setBannerVisibility(visibility: Int)
}
