/*
 * Animation backend wrapper that forwards everything to the wrapped backend except the loop count,
 * which it reports as Integer.MAX_VALUE so the animation keeps repeating.
 */
package app.ktv.challenge

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate
import com.facebook.fresco.animation.drawable.AnimatedDrawable2

internal class InfiniteLoopAnimationBackend(drawable: AnimatedDrawable2, backend: AnimationBackend?) : AnimationBackendDelegate<AnimationBackend>(backend) {
    override fun getLoopCount(): Int = Integer.MAX_VALUE
}
