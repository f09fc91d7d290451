/*
 * Tells DiffUtil how an old, possibly null, emoji list maps to a new one. Items match first by
 * emojiType, then by emojiId when both are TalkEmoji. Contents match when both are DummyEmoji, or
 * when two TalkEmoji have the same name and their images pass equalsOnlyUri. Each override first
 * defers to PatchProxy.
 */
package app.renberex.evronex.panel

import androidx.recyclerview.widget.DiffUtil
import app.live.emoji.model.DummyEmoji
import app.live.emoji.model.EmojiHolder
import app.live.emoji.model.TalkEmoji
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * 当下发数据导致RecyclerView刷新UI时，对于已经在屏幕上显示的item，只需替换新的数据，不必每次都删除重新插入并执行动画
 */
class EmojiDiffCallback(
    var oldItems: List<EmojiHolder>?,
    var newDatas: List<EmojiHolder>
): DiffUtil.Callback(){
    override fun getOldListSize(): Int {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22156
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Int
        }
        // A null old list counts as size 0. DiffUtil then never asks about old positions, so the
        // null-safe get below is not reached with a null list.
        return oldItems?.size ?: 0
    }

    override fun getNewListSize(): Int {
        val meituanProxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            22154
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Int
        }
        return newDatas.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val meituanProxy = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition),
            this,
            changeQuickRedirect,
            false,
            22155
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Boolean
        }

        val old = oldItems?.get(oldItemPosition)
        val new = newDatas[newItemPosition]
        // A type mismatch always means different items, even when both are TalkEmoji-typed
        // holders.
        if(old?.emojiType != new.emojiType){
            return false
        }
        if(old is TalkEmoji && new is TalkEmoji){
            // For example, ids 5 and 5 are the same item whose contents may have changed, while
            // ids 5 and 6 are a remove plus an insert.
            return old.emojiId == new.emojiId
        }
        // Other same-type pairs, such as two DummyEmoji, are identified by type alone, so any
        // placeholder matches any other placeholder.
        return true
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val meituanProxy = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition),
            this,
            changeQuickRedirect,
            false,
            22157
        )
        if (meituanProxy.isSupported) {
            return meituanProxy.result as Boolean
        }
        val old = oldItems?.get(oldItemPosition)
        val new = newDatas[newItemPosition]

        if(old is DummyEmoji && new is DummyEmoji){
            return true
        }
        if(old is TalkEmoji && new is TalkEmoji){
            return old.emojiName == new.emojiName && old.image.equalsOnlyUri(new.image)
        }
        // Mixed pairs, or classes other than DummyEmoji and TalkEmoji, always count as changed, so
        // DiffUtil rebinds them.
        return false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
