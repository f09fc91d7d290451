/*
 * Provides the search title row of a RecyclerView. onCreateViewHolder inflates the row and stores
 * the adapter's AcceptCallback in a SearchTitleViewHolder. onBindViewHolder unwraps the
 * SearchItemWrapper and sets click listeners on the search text and icon, so tapping either one
 * sends the same SearchBar to onAccept.
 */
package app.interact.pk.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.ItemViewDelegate
import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class SearchTitleAdapter(
    val listener: AcceptCallback
) : ItemViewDelegate<Any, RecyclerView.ViewHolder>() {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any){
        if(PatchProxy.proxy(
                arrayOf(
                    holder,
                    item
                ), this, changeQuickRedirect, false, 15396
            ).isSupported
        )return
        // These casts throw ClassCastException for any other holder or item type, so the delegate
        // must only receive SearchItemWrapper entries.
        holder as SearchTitleViewHolder
        item as SearchItemWrapper
        val searchBar = item.item
        if(PatchProxy.proxy(arrayOf<Any>(searchBar), holder, SearchTitleViewHolder.changeQuickRedirect, false, 15399).isSupported)return
        // New listeners are built on every bind and replace those left on a recycled view, so a
        // click reports the SearchBar bound last.
        holder.itemView.findViewById<TextView>(R.id.tv_search).setOnClickListener(SearchTextClickListener(holder, searchBar))
        holder.itemView.findViewById<ImageView>(R.id.iv_search).setOnClickListener(SearchIconClickListener(holder, searchBar))
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder{
        val patch = PatchProxy.proxy(arrayOf<Any>(inflater, parent), this, changeQuickRedirect, false, 15395)
        if (patch.isSupported) return patch.result as SearchTitleViewHolder
        return SearchTitleViewHolder(
                run {
                    val changeQuickRedirect = SearchTitleViewHolder.changeQuickRedirect
                    // attachToRoot is false because RecyclerView attaches the row itself; parent
                    // only supplies layout parameters.
                    inflater.inflate(
                        R.layout.garvinia_item_switch_pk_title,
                        parent,
                        false
                    )
                }, listener)
    }

    companion object {
        @JvmStatic
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
