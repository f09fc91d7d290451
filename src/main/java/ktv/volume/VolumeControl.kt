/*
 * Applies a VolumeConfig to a player as direct volume calls or started animators. The default
 * applyVolumeConfig hands off to VolumeEffects, which sets a fixed level directly, starts one fade
 * for a gradient, or runs two fades in sequence for fade-in-out. The resulting animator, or null,
 * is passed back through setAnimator so the player can cancel it on stop or release.
 */
package ktv.volume

import android.animation.Animator
import android.animation.AnimatorSet

internal interface VolumeControl {
    fun setVolume(volume: Float)
    fun setAnimator(animator: Animator?)
    fun isPlaying(): Boolean

    fun applyVolumeConfig(volumeConfig: VolumeConfig) {
        VolumeEffects.applyVolumeConfig(this, volumeConfig)
    }

    object VolumeEffects {

        @JvmStatic
        fun applyVolumeConfig(control: VolumeControl, config: VolumeConfig) {
            fun applyVolumeNormalConfig(c: VolumeConfig.VolumeNormalConfig): Animator? {
                control.setVolume(c.volume)
                return null
            }

            fun applyVolumeGradientConfig(c: VolumeConfig.VolumeGradientConfig) = control.createFadeAnimator(
                c
            ).also { it.start() }

            fun applyFadeInOutConfig(c: VolumeConfig.VolumeFadeInOutConfig): Animator {
                // The first fade runs from from to peek over duration1Ms, the second from peek to
                // to over duration2Ms; from 0.2, peek 1.0, to 0.5 with 500 and 1000 ms rises for
                // 500 ms, then falls for 1000 ms.
                val a = control.createFadeAnimator(
                    VolumeConfig.VolumeGradientConfig(c.from, c.peek, c.duration1Ms)
                )

                val b = control.createFadeAnimator(
                    VolumeConfig.VolumeGradientConfig(c.peek, c.to, c.duration2Ms)
                )

                return AnimatorSet().apply {
                    playSequentially(a, b)
                    start()
                }
            }

            val anim = when (config) {
                is VolumeConfig.VolumeFadeInOutConfig -> applyFadeInOutConfig(config)
                is VolumeConfig.VolumeGradientConfig -> applyVolumeGradientConfig(config)
                is VolumeConfig.VolumeNormalConfig -> applyVolumeNormalConfig(config)
            }
            // A fixed-level config stores null here, replacing any earlier animator reference.
            control.setAnimator(anim)
        }
    }
}
