/*
 * Forwards a click to the adapter's current emoji source, passing the held emoji as a TalkEmoji.
 */
package app.live.avatar

import android.view.View
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji

class AvatarClickListener(
    val controller: EmojiHolder,
    val stateProvider: DigitEmojiAdapter,
    viewHolder: EmojiViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val selectListener = stateProvider.emojiSource
        // The cast fails unless controller is a TalkEmoji, and a null emojiSource makes the click
        // do nothing.
        selectListener?.onEmojiSelected(controller as TalkEmoji)
    }
}
