/*
 * Renders one artist row: the override of c inflates the row layout and attaches a debounced click
 * handler built from this delegate, and the override of a hands each artist to the holder, which
 * fills avatar and name. The listener is set once per created row, so bind keeps the current
 * artist on the row's tag.
 */
package live.ktv.artist.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.image.ImageLoader
import com.bytedance.android.livesdk.ktvimpl.R
import app.artist.model.Artist as ArtistStruct
import app.ui.util.debounceClick
import com.facebook.drawee.view.SimpleDraweeView
import u.a.a.c

class ArtistDelegate : c<ArtistStruct, ArtistDelegate.ArtistViewHolder>() {

    /**
     * Stays null until the owner sets it; it takes the artist a row shows.
     */
    var onItemClick: ((ArtistStruct) -> Unit)? = null

    override fun a(holder: ArtistViewHolder, artistStruct: ArtistStruct) {
        holder.bind(artistStruct)
    }

    override fun c(inflater: LayoutInflater, parent: ViewGroup): ArtistViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.garvinia_ktv_artist_artist_item_view, parent, false
        )
        itemView.setOnClickListener(debounceClick(onClick = ArtistClickHandler(this)))
        return ArtistViewHolder(itemView)
    }

    class ArtistViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val avatar: SimpleDraweeView =
            itemView.findViewById(R.id.garvinia_ktv_singer_item_view_avatar)
        val nickName: TextView = itemView.findViewById(R.id.garvinia_ktv_singer_item_view_name)

        fun bind(info: ArtistStruct) {
            // Set on every bind so the tag matches the artist now displayed, including when a
            // recycled row is rebound.
            itemView.tag = info

            // Reset each time so a recycled row shows the default head, not the previous artist,
            // until the new avatar loads.
            avatar.hierarchy.setPlaceholderImage(R.drawable.garvinia_ic_default_head_small)
            ImageLoader.showModel(avatar, info.avatar)
            nickName.text = info.defaultName
        }
    }

}
