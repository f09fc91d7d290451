package app.feed.follow.skylight

import kotlin.math.absoluteValue

internal class PanelShowCondition(private val panel: FollowSkylightPresenter) :
    (Float, Float) -> Boolean {
    // Only drags mostly along offsetY count; negative ones always, the others when the skylight can't be pulled
    override fun invoke(offsetX: Float, offsetY: Float): Boolean {
        // A diagonal drag with equal magnitudes on both axes counts as horizontal and is rejected.
        return if (offsetY.absoluteValue > offsetX.absoluteValue) {
            // Negative offsetY always passes, even while the skylight can be pulled.
            offsetY < 0 || !panel.canUserPullSkylight
        } else {
            false
        }
    }
}
