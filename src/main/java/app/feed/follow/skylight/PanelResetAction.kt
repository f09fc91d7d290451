/*
 * Hides the entrance, then animates the skylight with true, the reverse of PanelOpenAction.
 */
package app.feed.follow.skylight

internal class PanelResetAction(private val panel: FollowSkylightPresenter) : () -> Unit {
    override fun invoke() {
        panel.setEntranceVisible(false)
        panel.animateSkylight(true)
    }
}
