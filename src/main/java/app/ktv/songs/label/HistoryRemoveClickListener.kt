/*
 * Click handler for a search-history row's remove button: unless PatchProxy reports the call
 * handled, it asks the holder's view model to delete the entry whose text was stored at bind time.
 */
package app.ktv.songs.label

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HistoryRemoveClickListener(val holder: SearchHistoryAdapter.HistoryViewHolder) :
    View.OnClickListener {
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 76545).isSupported) {
            return
        }
        holder.viewModel.removeSearchHistory(holder.text.toString())
    }
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
