package app.live.room.callback

/**
 * Where a chat message card is shown: the default look, the public screen, or the anchor's filtered
 * message list (cards of that scene drop their own background and display text).
 */
enum class MessageScene {
    DEFAULT,
    PUBLIC_SCREEN,
    ANCHOR_MESSAGE_FILTER
}
