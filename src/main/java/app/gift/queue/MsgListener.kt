/*
 * Callback that queues in this package call after a message is added.
 */
package app.gift.queue

interface MsgListener {
    fun onNewMessage()
}
