package g.a.a.a.anchorrank

/**
 * A rank widget that RankService hands its jump listener to once the widget is loaded
 * (IRankService.onRankWidgetLoaded).
 */
interface RankWidgetHost {
    fun onDataEvent(listener: RankJumpListener)
}
