package app.live.toolbar.moretitle

/**
 * Supplies the title text for the more panel; null means no title is shown.
 */
abstract class MoreTitleProvider {
    abstract fun getTitle(): String?
}
