/*
 * Forwards visibility changes of items in a PK rival rank list to that list view's static handler,
 * passing the item, its visibility and its position unchanged.
 */
package g.a.a.b.a.g.a.feedback

import android.view.View
import app.ui.view.ViewVisibilityListener
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.PKRivalsSearchRankListView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class RankListItemListener(@JvmField val view: PKRivalsSearchRankListView) : ViewVisibilityListener {
    override fun onViewChanged(item: View, visible: Boolean, index: Int) {
        // The Boolean goes to the patch proxy as a byte: 1 for visible, 0 for hidden.
        if (PatchProxy.proxy(arrayOf<Any>(item, if (visible) 1.toByte() else 0.toByte(), index), this, changeQuickRedirect, false, 16343).isSupported) {
            return
        }
        PKRivalsSearchRankListView.onItemViewChanged(this.view, item, visible, index)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
