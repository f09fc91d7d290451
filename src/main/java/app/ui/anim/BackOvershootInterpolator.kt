/*
 * Maps animation progress to a damped sine that overshoots and settles at 1, with tension setting
 * the period of the oscillation.
 */
package app.ui.anim

import android.view.animation.Interpolator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.pow
import kotlin.math.sin

class BackOvershootInterpolator(tension: Float): Interpolator {

    @JvmField
    var tension = 0.5f

    init {
        this.tension = tension
    }

    override fun getInterpolation(input: Float): Float {
  val proxy = PatchProxy.proxy(
      arrayOf<Any?>(input),
      this,
      changeQuickRedirect, false,
      102309
  )
  if (proxy.isSupported) return proxy.result as Float
        // The endpoints are returned exactly, because the formula below only approaches 0 and 1 at
        // the ends.
        if (input == 0f || input == 1f) {
            return input
        }
        // 2^(-10x) damps a sine whose period is tension. For tension 0.5 and input 0.5 this gives
        // 1 - 1/32 = 0.96875.
        return (2.0.pow((-10 * input).toDouble()) * sin((input - tension / 4.0) * (2 * Math.PI) / tension) + 1).toFloat()
    }

    companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
