/*
 * Each invoke returns the controller's current assetId as a Long.
 */
package g.a.a.a.lottie

class DurationProvider(private val controller: LottieAnimationEvent) : () -> Long {
    override fun invoke(): Long {
        return controller.assetId
    }
}
