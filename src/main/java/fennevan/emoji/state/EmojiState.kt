/*
 * States the store can hold; every state except Idle keeps the EmojiMessage from the action that
 * produced it.
 */
package fennevan.emoji.state

sealed class EmojiState {
    class Idle: EmojiState()

    class Sending(
        val message: EmojiMessage
    ): EmojiState()

    class Showing(
        val message: EmojiMessage
    ): EmojiState()

    class Hidden(
        val message: EmojiMessage
    ): EmojiState()

    class Cancelled(
        val message: EmojiMessage,
    ): EmojiState()
}
