/*
 * Shows albums as rows of a RecyclerView list built on BaseListAdapter. Each view holder created
 * here carries the click lambda given to the adapter. Binding fills the cover, title, score or
 * tag, and label from one AlbumInfo, and installs an AlbumClickListener that hands that album to
 * the lambda. The init block sets the base adapter's no-more text and its color.
 */
package app.theater.feed.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.BaseListAdapter
import app.feed.util.getGlobalColor
import app.feed.types.ImageLoader
import app.theater.format.TabTextFormatter
import app.theater.album.info.AlbumInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

/**
 * 影片列表适配器
 */
class AlbumListAdapter(
    val onItemClickListener: (View, AlbumInfo) -> Unit

) : BaseListAdapter<AlbumInfo>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setNoMoreText(R.string.cur_no_more)
        noMoreTextColor = getGlobalColor(R.color.cur_no_more_hint)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 141351).run {
            if (isSupported) return result as RecyclerView.ViewHolder
        }
        // The row is inflated against the parent for its layout params but not attached, since
        // RecyclerView attaches item views itself.
        return AlbumViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_theater_album,
                parent, false
            ), onItemClickListener
        )
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 141349)
            .run { if (isSupported) return }
        // Holders of any other type are left unbound here.
        if (holder is AlbumViewHolder) {
            val albumInfo = items[position]
            holder.bindAlbumViewHolder(albumInfo)
        }

    }

    class AlbumViewHolder(itemView: View, onItemClickListener: (View, AlbumInfo) -> Unit) :
        RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val clickListener = onItemClickListener
        fun bindAlbumViewHolder(albumInfo: AlbumInfo) {
            PatchProxy.proxy(arrayOf<Any?>(albumInfo), this, changeQuickRedirect, false, 141348)
                .run { if (isSupported) return }
            // A fresh listener is set on every bind, so a recycled row reports the album it shows
            // now, not the one it first held.
            itemView.setOnClickListener(AlbumClickListener(itemView,this,albumInfo))
            ImageLoader.loadModel(itemView.findViewById<RemoteImageView>(R.id.cover), albumInfo.landScopeCoverOrDefault)
            itemView.findViewById<AppCompatTextView>(R.id.title).text = albumInfo.title
            val tag = itemView.findViewById<AppCompatTextView>(R.id.tag)
            val score = itemView.findViewById<AppCompatTextView>(R.id.score)
            val showScore = TabTextFormatter.TagHelper.hasScore(albumInfo)
            // Exactly one of tag and score is visible. With a score, the score text shows and the
            // tag is hidden. Otherwise the tag gets formatted text and the score is hidden.
            tag.visibility = if (showScore) View.GONE else View.VISIBLE
            score.visibility = if (showScore) View.VISIBLE else View.GONE
            if (showScore) {
                score.text = albumInfo.score
            } else {
                tag.text = TabTextFormatter.TagHelper.tagText(albumInfo)
            }
            // Only a label value of 1 shows the label and every other value hides it, so a
            // recycled row never keeps the previous album's label.
            itemView.findViewById<View>(R.id.label).visibility = if (albumInfo.label == 1) View.VISIBLE else View.GONE
        }
    }
}
