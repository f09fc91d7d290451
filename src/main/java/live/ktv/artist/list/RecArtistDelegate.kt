/*
 * Shows a horizontally scrolling strip of recommended artists as one row of the outer list. The
 * override of c builds a RecyclerView with its own adapter, and each bind of the outer row swaps
 * that adapter's artist list and redraws it. Inner rows get a debounced click handler built from
 * the inner adapter, and each bound artist is kept on its row's tag. The adapter copies
 * onArtistClick when the row is created, so the callback must be set before rows are built.
 */
package live.ktv.artist.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.bytedance.android.livesdk.ktvimpl.R
import app.artist.model.ArtistRecommendInfo
import app.artist.model.Artist as ArtistStruct
import app.ui.util.debounceClick
import com.facebook.drawee.view.SimpleDraweeView
import u.a.a.c

class RecArtistDelegate : c<ArtistRecommendInfo, RecArtistDelegate.RecArtistListHolder>() {

    /**
     * Read only in c; reassigning it later does not reach adapters that already exist.
     */
    var onArtistClick: ((ArtistStruct) -> Unit)? = null

    override fun a(holder: RecArtistListHolder, item: ArtistRecommendInfo) {
        holder.bind(item)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): RecArtistListHolder {
        val adapter = RecArtistListAdapter(onArtistClick)
        val context = parent.context
        // Built in code rather than inflated; width fills the parent and height wraps the inner
        // items.
        val list = RecyclerView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            this.adapter = adapter
            // Turns off the overscroll glow at both ends of the strip.
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        return RecArtistListHolder(list, adapter)
    }

    class RecArtistListHolder(
        val list: RecyclerView, val adapter: RecArtistListAdapter
    ) : RecyclerView.ViewHolder(list) {
        fun bind(info: ArtistRecommendInfo) {
            adapter.items = info.list
            // Whole-set refresh, because the new list may differ in length and in every position
            // from the one this recycled row last showed.
            adapter.notifyDataSetChanged()
        }
    }

    class RecArtistListAdapter(
        val onArtistClick: ((ArtistStruct) -> Unit)?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var items: List<ArtistStruct>? = null

        /**
         * A null list counts as empty, so no inner rows are laid out before the first bind.
         */
        override fun getItemCount(): Int = items?.size ?: 0

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            (vh as RecArtistItemHolder).bind(items?.get(position))
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.garvinia_ktv_artist_rec_artist_item_view, parent, false
            )
            itemView.setOnClickListener(debounceClick(onClick = RecArtistClickHandler(this)))
            return RecArtistItemHolder(itemView)
        }
    }

    class RecArtistItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val avatar: SimpleDraweeView =
            itemView.findViewById(R.id.garvinia_ktv_singer_item_view_avatar)
        private val nickName: TextView = itemView.findViewById(R.id.garvinia_ktv_singer_item_view_name)
        private val recent: TextView =
            itemView.findViewById(R.id.garvinia_ktv_singer_item_view_recent)

        fun bind(info: ArtistStruct?) {
            // A null artist returns before anything is set, so the row keeps its earlier views and
            // tag.
            info ?: return
            itemView.tag = info

            avatar.hierarchy.setPlaceholderImage(R.drawable.garvinia_ic_default_head_small)
            ImageLoader.showModel(avatar, info.avatar)
            nickName.text = info.defaultName
            // GONE rather than INVISIBLE, so an artist without the recent mark leaves no empty
            // space for it.
            recent.visibility = if (info.asRecently) View.VISIBLE else View.GONE
        }
    }

}
