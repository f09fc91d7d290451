/*
 * Wraps an animation backend and delegates to it, except that the loop count is Int.MAX_VALUE, so
 * playback repeats practically without end.
 */
package app.ktv.room.ui

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

class InfiniteLoopBackend : AnimationBackendDelegate<AnimationBackend> {

    constructor(drawable: AnimatedDrawable2, backend: AnimationBackend?) : super(backend){

    }

    override fun getLoopCount(): Int {
        return Int.MAX_VALUE
    }
}
