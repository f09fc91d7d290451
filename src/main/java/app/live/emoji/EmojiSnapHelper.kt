/*
 * Snaps a RecyclerView pager using DrawerEventListener's snap logic, then stores the resulting
 * adapter position in the owner's maxRowCount and passes it to
 * FenneVanEmojiDialog.syncPagerPosition. Each override first asks PatchProxy and returns the
 * redirected result when isSupported, skipping its own logic.
 */
package app.live.emoji

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.live.ui2.snap.DrawerEventListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class EmojiSnapHelper(val owner: FenneVanEmojiDialog) : DrawerEventListener() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager?): View? {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(layoutManager), this, changeQuickRedirect, false, 24752)
        if (patch.isSupported) {
            return patch.result as View?
        }
        val pager = super.findSnapView(layoutManager)
        if (pager != null) {
            // This runs only when a snap view was found; the !! throws if layoutManager is null
            // even though super returned a view.
            owner.maxRowCount = layoutManager!!.getPosition(pager)
            FenneVanEmojiDialog.syncPagerPosition(owner, owner.maxRowCount)
        }
        return pager
    }

    override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager?, velocityX: Int, velocityY: Int): Int {
        val patch: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(layoutManager, velocityX, velocityY), this, changeQuickRedirect, false, 24751)
        if (patch.isSupported) {
            return patch.result as Int
        }
        // The fling target is written to maxRowCount before syncing, so syncPagerPosition sees the
        // same value this method returns.
        owner.maxRowCount = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
        FenneVanEmojiDialog.syncPagerPosition(owner, owner.maxRowCount)
        return owner.maxRowCount
    }
}
