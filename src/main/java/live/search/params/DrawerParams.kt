/*
 * Carries a drawer page id, which defaults to -1, and the two parameter key names collected in
 * keys.
 */
package live.search.params

data class DrawerParams(var pageId: Long = -1) {

    companion object {
        const val drawerPage: String = "drawer_page"
        const val isHot: String = "is_hot"

        val keys = arrayOf(drawerPage, isHot)
    }
}
