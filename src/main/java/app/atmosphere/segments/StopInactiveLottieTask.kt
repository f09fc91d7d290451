/*
 * Cancels whichever Lottie view is not active; it runs 1100 ms after a segment starts on the other
 * view.
 */
package app.atmosphere.segments

internal class StopInactiveLottieTask(private val ktvView: KtvAtmosphereView) : Runnable {

  override fun run() {
    if (ktvView.activeView == ktvView.lottieView1)
      ktvView.lottieView2.cancelAnimation()
    else
      ktvView.lottieView1.cancelAnimation()
  }
}
