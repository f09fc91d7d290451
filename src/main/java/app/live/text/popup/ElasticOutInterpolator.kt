/*
 * Maps animation progress to an elastic ease-out curve: 0 at input 0, overshooting and
 * oscillating, then settling near 1.
 */
package app.live.text.popup

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.pow
import kotlin.math.sin

class ElasticOutInterpolator : TimeInterpolator {

    companion object {
        val INSTANCE = ElasticOutInterpolator()
    }

    override fun getInterpolation(input: Float): Float {
        return (2.0.pow(-10.0 * input) * sin((input - 1.5 / 4) * (2 * PI) / 1.5) + 1).toFloat()
    }
}
