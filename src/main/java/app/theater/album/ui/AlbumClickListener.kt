/*
 * Handles a tap on an album card. When the proxy result is not supported, it first stops if
 * LiveUtils reports that the network is unavailable. It then checks ViewDebouncer, and only a tap
 * it does not flag as rapid reaches the holder's onItemClickListener together with the item.
 */
package app.theater.album.ui

import android.view.View
import app.car.status.ViewDebouncer
import app.model.media.LongVideoFeedItem
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import live.util2.LiveUtils

/**
 * @Description: 合集点击
 */
class AlbumClickListener(val view: View, val listener: TheaterAlbumAdapter.AlbumViewHolder, val item: LongVideoFeedItem) : View.OnClickListener {

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 141585).isSupported) {
            return
        }
        val context = v.context
        val unAvailable = !LiveUtils.checkNetworkAvailable(context.resources, R.string.network_unavailable, context)
        if (unAvailable) return
        // The debounce check uses the view given to the constructor, not v; the adapter passes
        // itemView for both, so they are the same view.
        if (!ViewDebouncer.isRapidClick(view)) {
            listener.onItemClickListener(v, item)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
