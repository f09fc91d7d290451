/*
 * Declares the step-up, step-down, fade-out and hide operations that an indicator implements.
 */
package live.volume.indicator

interface IndicatorControl {

    fun increase()

    fun fadeOut()

    fun decrease()

    fun hide()
}
