/*
 * Holds a placeholder list row whose content comes from its layout, since this holder has no
 * binding method of its own.
 */
package app.theater.feed.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R

/**
 * 列表占位内容的 ViewHolder
 */
class PlaceholderViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun create(parent: ViewGroup): PlaceholderViewHolder {
            PatchProxy.proxy(arrayOf<Any?>(parent), this, changeQuickRedirect, false, 141353)
                .run { if (isSupported) return result as PlaceholderViewHolder }
            // The layout uses the parent only for layout params and is not attached, which is left
            // to RecyclerView.
            return PlaceholderViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_theater_album_place_holder,
                    parent, false
                )
            )
        }
    }
}
