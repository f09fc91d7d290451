package app.citymatch

/**
 * The city match page as CountdownPresenter sees it: the countdown to the matched room is held
 * while the page's match settings dialog is open.
 */
interface MatchView {
    fun isMatchDialogShowing(): Boolean
}
