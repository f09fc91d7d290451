package app.hybrid.param3

/**
 * Where a hybrid page is shown; pageType is the value reported as "page_type".
 */
enum class PageType(val pageType: String) {
    FULLSCREEN("fullscreen"),
    POPUP("popup"),
    CARD("card"),
}
