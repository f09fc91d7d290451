package app.hybrid.settings

/**
 * Display and navigation switches; all default to false until set.
 */
class FlagSet {
    var showTitle: Boolean = false
    var showProgress: Boolean = false
    var allowBack: Boolean = false
}
