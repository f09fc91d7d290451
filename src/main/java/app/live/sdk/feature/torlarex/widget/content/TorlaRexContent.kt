package app.live.sdk.feature.torlarex.widget.content

/**
 * Content of a message-filter element that is told when the filter view is shown or hidden.
 */
interface TorlaRexContent {
    fun onShow()

    fun onHide()
}
