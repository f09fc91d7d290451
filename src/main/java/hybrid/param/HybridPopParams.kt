package hybrid.param

/**
 * The options of a hybrid page shown in a popup; [commonParam] holds the page options it shares
 * with full-screen pages.
 */
class HybridPopParams(
    var commonParam: CommonParam? = null
)
