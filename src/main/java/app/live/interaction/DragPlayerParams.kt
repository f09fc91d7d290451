package app.live.interaction

import android.graphics.Rect
import android.view.View

/**
 * Parameters passed along a drag player animation.
 */
class DragPlayerParams(
    val visible: Boolean,
    val videoView: View,
    val left: Int,
    val top: Int,
    val bounds: Rect?,
    val animate: Boolean
)
