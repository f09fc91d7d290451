/*
 * Holds an animation's bitmaps in a mutable map keyed by string.
 */
package live.sdk.room.core.animation

import android.graphics.Bitmap

class AnimationAssets {
    val bitmaps: MutableMap<String, Bitmap> = HashMap()
}
