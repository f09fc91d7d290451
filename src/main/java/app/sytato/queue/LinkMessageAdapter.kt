package app.sytato.queue

/**
 * Listener of a link room's connection (join, errors, a linked user's change); every callback
 * does nothing until a subclass takes the ones it needs (the room callbacks are LinkMessageListener's).
 */
open class LinkMessageAdapter : LinkMessageListener {
    open fun onLinkError(code: Long, throwable: Throwable?) {}
    open fun onUserLinkChanged(userId: Long) {}
}
