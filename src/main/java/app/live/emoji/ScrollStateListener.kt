/*
 * Keeps the emoji dialog's pager position in step with the RecyclerView while the list is being
 * dragged or is settling.
 */
package app.live.emoji

import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ScrollStateListener(val owner: FenneVanEmojiDialog) : RecyclerView.OnScrollListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(recyclerView, newState), this, changeQuickRedirect, false, 24750).isSupported) {
            return
        }
        // Reuses the position EmojiSnapHelper last stored in maxRowCount; nothing is done once
        // scrolling becomes idle.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            FenneVanEmojiDialog.syncPagerPosition(owner, owner.maxRowCount)
        }
    }

}
