/*
 * Handles a tap on a guess-music item. It passes the bound song to the holder's selection callback
 * and then disables the item view.
 */
package app.ktv.tuning.adapter

import android.view.View
import app.live.message.AccompanimentSong
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GuessMusicClickAction(
    val viewHolder: GuessMusicViewHolder,
    val panel: AccompanimentSong
) : (View) -> Unit {
    override fun invoke(p1: View) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 75313).isSupported) return
        viewHolder.onItemSelectedAction(panel)
        // Once disabled, the item stays unclickable until updateDownloadStatus finds state 1 or 4
        // and re-enables it.
        viewHolder.itemView.isEnabled = false
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
