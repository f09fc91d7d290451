/*
 * Observes match list updates for the dialog. A null value reloads the matched list from
 * PkAutoMatchService into the dialog's items and adapter, then posts a height animation. A
 * non-null value is a user item, and its inviting list is shown.
 */
package app.live.interact.pk.random.wait

import androidx.lifecycle.Observer
import app.interact.pk.adapter.PkUserDelegate
import g.a.a.b.a.r.callback.PkAutoMatchService
import com.bytedance.android.live.renberex.chatroom.chatroom.interact.utils.FixedForAppBarLayoutManager
import com.bytedance.android.live.liveinteract.pk.dialog.PkRandomMatchDialogV2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MatchListObserver<T>(val dialog: PkRandomMatchDialogV2) : Observer<T?> {
    override fun onChanged(t: T?) {
        // The cast runs before the PatchProxy check, so any non-null value that is not a
        // PkUserItem throws here.
        val info = t as PkUserDelegate.PkUserItem?
        if (PatchProxy.proxy(arrayOf(info), this, changeQuickRedirect, false, 19484).isSupported) {
            return
        }

        if (info == null) {
            val l = PkAutoMatchService.provider.getInstance()?.getMatchedList()
            if (l != null) {
                dialog.items = l
                val adapter = dialog.multiTypeAdapter
                adapter?.l(l)
                // Posting defers the height animation to a later pass of the root view's queue,
                // after the synchronous adapter notification below.
                dialog.rootView?.post(LayoutRefreshRunnable(this@MatchListObserver))
                dialog.multiTypeAdapter?.notifyDataSetChanged()
            }
            // Every null update sets a new layout manager, even when the service or its list was
            // null.
            dialog.mRecyclerView.setLayoutManager(
                FixedForAppBarLayoutManager(
                    dialog.context
                )
            )
        } else {

            dialog.showInvitingList(
                info,
                false
            )
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
