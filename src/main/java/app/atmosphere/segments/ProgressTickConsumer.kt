/*
 * Turns each timer tick into an engine-driven frame request on the view, ignoring negative times
 * and non-multiples of ten.
 */
package app.atmosphere.segments

import io.reactivex.functions.Consumer

internal class ProgressTickConsumer(private val ktvView: KtvAtmosphereView) :
  Consumer<Long> {

  override fun accept(onNext: Long) {
    if (onNext < 0) return
    if (onNext % 10 == 0L) {
      ktvView.applyEffect(2, false, ktvView.currentEffect, onNext, true)
    }
  }

}
