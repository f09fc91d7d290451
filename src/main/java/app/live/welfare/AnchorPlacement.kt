/*
 * Plain holder for anchor and welfare flags, a view location and a horizontal offset.
 */
package app.live.welfare

class AnchorPlacement(
    val isAnchor: Boolean,
    val hasWelfare: Boolean,
    val anchorViewLocation: IntArray,
    val offsetX: Int
)
