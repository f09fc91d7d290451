@file:JvmName("FeedbackCardBounds")

package live.feedback.card

import app.accessibility.AppContextHolder
import app.ui.util.DisplayUtils

/**
 * Size in pixels of a feedback preview card of the given aspect ratio (width / height): it takes
 * the screen width less [horizontalMargin], and when that makes it taller than the screen height
 * less [verticalReserved], it takes that height instead and the width follows the ratio.
 * Returns (width, height).
 */
fun computeBounds(aspectRatio: Float, verticalReserved: Float, horizontalMargin: Float): Pair<Float, Float> {
    val context = AppContextHolder.getContext()
    val maxWidth = DisplayUtils.getScreenWidth(context) - horizontalMargin
    val maxHeight = DisplayUtils.getScreenHeight(context) - verticalReserved
    var width = maxWidth
    var height = width / aspectRatio
    if (height > maxHeight) {
        height = maxHeight
        width = height * aspectRatio
    }
    return Pair(width, height)
}
