/*
 * Passes a failed emoji list request to the dialog, which then falls back to its cached list.
 */
package app.live.avatar

import io.reactivex.functions.Consumer

/**
 * Emoji弹窗load失败兜底
 */
class EmojiListErrorConsumer(private val dialog: FenneVanEmojiDialog) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        dialog.onEmojiListLoadFailed(throwable)
    }
}
