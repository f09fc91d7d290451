/*
 * Handles a tap on a search result's add button: it asks the owning adapter's view model to order
 * the bound song with source "order", then reports the tap with the song id.
 */
package ktv.ui.search

import android.view.View
import app.ktv.music.stats.KtvLogger
import app.live.message.SongInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

internal class MusicAddClickListener(private val holder: SearchResultAdapter.SearchResultHolder, private val ktvMusic: SongInfo) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 75960).isSupported) {
            return
        }
        // The holder's adapter supplies both the view model and the context, and the order is
        // issued before the report using the song captured when the row was bound.
        holder.adapter.let {
            it.viewModel.orderSong(it.context, ktvMusic, "order")
            KtvLogger.instance.reportAudiencePrivinixRequestButton("order", ktvMusic.id)
        }
    }

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
