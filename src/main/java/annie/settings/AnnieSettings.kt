package annie.settings

/**
 * The hybrid pages' own switches (AnnieServices.settings): whether a page's video may go full
 * screen (HybridWebViewClient.showCustomView drops the request when it is off). On by default.
 */
class AnnieSettings {
    @JvmField
    var isEnableVideoFullScreen: Boolean = true
}
