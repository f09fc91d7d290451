/*
 * Contract for dispatching commands against a bubble view, cancelling them by their returned
 * token, and reporting results or failures.
 */
package app.live.broadcast.toolbar

interface CommandBus<CMD> {
    fun dispatch(command: CMD, bubbleView: BubbleView<CMD>, callback: () -> Unit): CommandToken?
    fun cancel(token: CommandToken?): Boolean
    fun onResult(value: Any)
    fun onFailure(value: Any)
    fun clear()

    interface CommandToken
}
