/*
 * Maps normalized SEI region tops onto player pixels and returns the smallest one, which
 * WindowSeiPresenter uses as the top margin of the layoutConfig window.
 */
package app.layout.window

import app.live.interact.multianchor.AnchorWindowView

object WindowLayoutHelper {

    /**
     * 计算各窗口sei区域映射到播放器后的最小顶部位置，没有有效区域时返回null
     */
    fun averageLayoutValue(isAnchor: Boolean, isPortrait: Boolean,
        playerTopMargin: Int, playerHeight: Int, windows: List<AnchorWindowView>): Int? {

        // Windows with no region, or with zero width or height, drop out, leaving only usable y
        // fractions.
        val yList = windows.map { window ->
            window.mSeiRegion?.let {
                if (it.w != 0.0 && it.height != 0.0) {
                    it.y
                } else {
                    null
                }
            }
        }.filterNotNull()

        val minValue = yList.sorted().firstOrNull() ?: return null
        // For example, y 0.1 with player height 1000 and top margin 200 gives 300; the fraction is
        // truncated by toInt.
        return (minValue * playerHeight + playerTopMargin).toInt()
    }
}
