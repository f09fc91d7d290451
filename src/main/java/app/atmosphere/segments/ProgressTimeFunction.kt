/*
 * Adds 10 to the view's progressTime for each tick, under the view's lock, and emits the result.
 */
package app.atmosphere.segments

import io.reactivex.functions.Function

internal class ProgressTimeFunction(private val ktvView: KtvAtmosphereView) :
  Function<Long, Long> {
  override fun apply(t: Long): Long = synchronized(ktvView) {
    ktvView.progressTime += 10
    ktvView.progressTime
  }
}
