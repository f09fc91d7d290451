/*
 * Click callback in (View) -> Unit form that hands the held emoji, cast to TalkEmoji, to the float
 * view's emojiSelectListener, and does nothing while that listener is null.
 */
package app.interact.panel

import android.view.View
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji

class ClickListenerAdapter(emojiHolder: EmojiHolder, controller: FloatView<Any>,  adapter: PairUserAdapter) :
    (View) -> Unit {
    override fun invoke(view: View) {
        val listener = handler.emojiSelectListener
        listener?.onEmojiSelected(target as TalkEmoji)
    }

    private val target: EmojiHolder = emojiHolder
    private val handler: FloatView<Any> = controller
}
