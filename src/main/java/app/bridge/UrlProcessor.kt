package app.bridge

/**
 * Prepares the url of a page's fetch request before the live network sends it. The page's url
 * goes out as the page gave it, as the built fetch method (app.panel.state.EmptyLayer) sends it.
 */
object UrlProcessor {
    @JvmStatic
    fun process(url: String): String = url
}
