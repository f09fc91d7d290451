package appnav

/**
 * The main screen's page as the event logs name it: the page entered last and the one before,
 * and where the feed was entered from (set by the page that opens it).
 */
object HomepageTracker {
    @JvmField
    var currentPage: String = ""

    @JvmField
    var previousPage: String = ""

    @JvmField
    var enterFrom: String? = null

    @JvmStatic
    fun onPageEnter(page: String) {
        if (page == currentPage) {
            return
        }
        previousPage = currentPage
        currentPage = page
    }
}
