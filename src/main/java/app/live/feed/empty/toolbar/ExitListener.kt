/*
 * Functional interface, so a lambda can serve as the toolbar's exit hook.
 */
package app.live.feed.empty.toolbar

fun interface ExitListener {

    fun exit()
}
