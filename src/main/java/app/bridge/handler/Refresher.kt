package app.bridge.handler

/**
 * A page that can show a refresh indicator and load itself again, e.g. after a verify result.
 */
interface Refresher {
    fun setRefreshing(refreshing: Boolean)

    fun reload()
}
