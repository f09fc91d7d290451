package app.feed.follow.skylight

internal class PanelOpenAction(private val panel: FollowSkylightPresenter) : (Float, Float) -> Unit {
    /**
     * The offsets are ignored; the entrance shows before the skylight animates without the side
     * slide.
     */
    override fun invoke(offsetX: Float, offsetY: Float) {
        panel.setEntranceVisible(true)
        panel.animateSkylight(imposeSideSlide = false)
    }
}
