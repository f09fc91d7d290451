package app.feed.follow.skylight

internal class PanelOpenAction(private val panel: FollowSkylightPresenter) : (Float, Float) -> Unit {
    /**
     * The offsets are ignored; the entrance shows and the skylight animates away (the reverse of
     * PanelResetAction).
     */
    override fun invoke(offsetX: Float, offsetY: Float) {
        panel.setEntranceVisible(true)
        panel.animateSkylight(false)
    }
}
