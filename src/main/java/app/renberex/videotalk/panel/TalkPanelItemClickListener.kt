package app.renberex.videotalk.panel

import android.view.View
import app.renberex.videotalk.panel.model.EmojiDetail
import app.live.emoji.model.EmojiHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TalkPanelItemClickListener(
    @JvmField val item: EmojiHolder,
    @JvmField val ownerPresenter: EmojiPanelAdapter, task: ClearBufferTask
) : View.OnClickListener {
    override fun onClick(v: View) {
        if ( PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 22125).isSupported) {
            return
        }
        // With no listener attached, a click does nothing.
        if (ownerPresenter.itemClickListener != null) {
            // Unchecked cast: an EmojiHolder that is not an EmojiDetail throws ClassCastException.
            val emojiDetail: EmojiDetail = item as EmojiDetail
            ownerPresenter.itemClickListener!!.onEmojiClick(emojiDetail)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
