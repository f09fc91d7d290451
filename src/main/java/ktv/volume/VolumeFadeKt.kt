/*
 * Fades a VolumeControl's volume linearly with a ValueAnimator, passing each animated value to
 * setVolume while playback continues. The patch hooks are file-level fields: changeQuickRedirect
 * guards the builder, and a private one guards the update listener.
 */
package ktv.volume

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

private var fadeListenerChangeQuickRedirect: ChangeQuickRedirect? = null

/**
 * Builds a linear fade from config.from to config.to over config.durationMs; the
 * animator is returned unstarted, so the caller must start it.
 */
internal fun VolumeControl.createFadeAnimator(config: VolumeConfig.VolumeGradientConfig): Animator {
    val control = this
    val redirect4 = PatchProxy.proxy(arrayOf<Any>(control, config), null, changeQuickRedirect, true, 73251)
    if (redirect4.isSupported) {
        return redirect4.result as Animator
    }
    // With from 0f, to 1f and durationMs 1000, the update at 500 ms sets the volume to 0.5f.
    val fadeAnimator = ValueAnimator.ofFloat(config.from, config.to).apply {
        this.duration = config.durationMs
        interpolator = LinearInterpolator()
        addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val redirect4 = PatchProxy.proxy(arrayOf<Any>(animation), this, fadeListenerChangeQuickRedirect, false, 73250)
                if (redirect4.isSupported) {
                    return
                }
                try {
                    val volume = animation.animatedValue as Float
                    // Once playback stops, the fade cancels itself instead of setting volume on an
                    // idle control. Any exception in the update also cancels it, so a failing
                    // control ends the fade instead of throwing from the animation callback.
                    if (control.isPlaying()) {
                        control.setVolume(volume)
                    } else {
                        animation.cancel()
                    }
                } catch (e: Exception) {
                    animation.cancel()
                }
            }
        })
    }

    return fadeAnimator as Animator
}
