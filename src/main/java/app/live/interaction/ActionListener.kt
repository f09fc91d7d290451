package app.live.interaction

/**
 * Receives emoji events.
 */
interface ActionListener {
    fun onAction(event: EmojiEvent)
}
