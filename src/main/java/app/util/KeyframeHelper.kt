package app.util

import android.animation.Keyframe
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * Gives a keyframe the default easing for the segment that ends at it.
 */
object KeyframeHelper {
    @JvmStatic
    fun applyInterpolator(keyframe: Keyframe) {
        keyframe.interpolator = AccelerateDecelerateInterpolator()
    }
}
