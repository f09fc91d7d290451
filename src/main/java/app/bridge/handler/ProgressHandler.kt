package app.bridge.handler

/**
 * The listener a [PlaceholderHandler] is made with. The handler keeps nothing of it, so no member
 * is ever called.
 */
interface ProgressHandler
