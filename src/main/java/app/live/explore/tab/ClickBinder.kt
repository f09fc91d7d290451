/*
 * Abstracts attaching a click action to one view, as ViewClickBinder does.
 */
package app.live.explore.tab

interface ClickBinder {

    fun bindClick(action: () -> Unit)

}
