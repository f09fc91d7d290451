package app.theater.panel

/**
 * The play/pause buttons' shared path ([ReloadClickListener], [RefreshClickListener]): the same
 * as a double tap on the picture, the click is reported and playback restarts at the furthest
 * known position.
 */
internal fun handleClick(panel: LandscapePlayerFragment) {
    panel.reportClick()
}
