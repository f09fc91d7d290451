/*
 * Declares page callbacks for showing, hiding, refreshing and dismissing.
 */
package app.chat.throttle

interface HotGatherView {

    fun onShowPage()

    fun onHidePage()

    fun onRefresh()

    fun onDismiss()

}
