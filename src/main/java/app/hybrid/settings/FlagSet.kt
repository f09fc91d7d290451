package app.hybrid.settings

/**
 * Display and navigation switches; all default to false until set.
 */
class FlagSet {
    var showTitle: Boolean = false
    var showProgress: Boolean = false
    var allowBack: Boolean = false

    /** Whether the switched feature is on (AnnieServices.annieInjector: the annie injection). */
    var isEnabled: Boolean = false
}
