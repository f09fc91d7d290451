/*
 * Click handler for one emoji item in EmojiPanelAdapter that passes the bound item, as a
 * TalkEmoji, to the adapter's itemListener.
 */
package app.renberex.videotalk.panel

import android.view.View
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji
import app.renberex.evronex.panel.DynamicEmojiViewHolder
import app.renberex.evronex.panel.EmojiPanelAdapter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TalkPanelItemClickListener(
    @JvmField val item: EmojiHolder,
    @JvmField val ownerPresenter: EmojiPanelAdapter, task: DynamicEmojiViewHolder
) : View.OnClickListener {
    override fun onClick(v: View) {
        if ( PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 22125).isSupported) {
            return
        }
        // Nothing happens when there is no listener; when there is one, an item that is not a
        // TalkEmoji makes the cast throw ClassCastException.
        if (ownerPresenter.itemListener != null) {
            val emojiDetail: TalkEmoji = item as TalkEmoji
            ownerPresenter.itemListener!!.onEmojiSelected(emojiDetail)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
