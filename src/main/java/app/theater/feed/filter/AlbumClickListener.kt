/*
 * Handles a tap on an album row. It stops if checkNetworkOrToast returns false or the row counts
 * as rapidly clicked. Otherwise it passes the clicked view and this album to the lambda held by
 * the view holder.
 */
package app.theater.feed.filter

import android.view.View
import app.feed.util.checkNetworkOrToast
import app.car.status.ViewDebouncer
import app.theater.album.info.AlbumInfo
import app.theater.feed.filter.AlbumListAdapter.AlbumViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * 影片列表项的点击监听
 */
class AlbumClickListener(
    val itemView: View,
    val listener: AlbumViewHolder,
    val albumInfo: AlbumInfo
) : View.OnClickListener {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 141344)
            .run { if (isSupported) return }
        v.context.run {
            if (!checkNetworkOrToast(this, resources.getString(R.string.network_unavailable))) return
        }

        // Debouncing is keyed on the row's itemView rather than on the clicked view v.
        if (ViewDebouncer.isRapidClick(itemView)) return
        listener.clickListener.invoke(v, albumInfo)
    }
}
