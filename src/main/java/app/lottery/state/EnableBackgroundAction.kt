/*
 * Callback that, when invoked, enables the background on the badge view it was given.
 */
package app.lottery.state

import live.ui.overlay.ContentBadgeView
import live.ui.overlay.ContentBadgeView as OverlayBadgeView

internal class EnableBackgroundAction(private val backgroundView: ContentBadgeView) :
    () -> Unit {
    override fun invoke() {
        (backgroundView as OverlayBadgeView).setBackgroundEnabled(true)
    }

}
