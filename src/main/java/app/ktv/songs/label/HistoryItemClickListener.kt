/*
 * Click handler for a search-history row's text: unless PatchProxy reports the call handled, it
 * re-runs a song search through the holder's view model with the text stored at bind time, passing
 * true.
 */
package app.ktv.songs.label

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HistoryItemClickListener(val holder: SearchHistoryAdapter.HistoryViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 76546).isSupported) {
            return
        }
        holder.viewModel.searchSongs(holder.text.toString(), true)
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
