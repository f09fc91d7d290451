/*
 * Actions that EmojiStore.dispatch maps one to one onto states; all except Reset carry an
 * EmojiMessage.
 */
package fennevan.emoji.state

sealed class EmojiAction {
    class Send(val message: EmojiMessage): EmojiAction()

    class Show(val message: EmojiMessage): EmojiAction()

    class Hide(val message: EmojiMessage): EmojiAction()

    class Cancel(val message: EmojiMessage): EmojiAction()

    class Reset: EmojiAction()
}
