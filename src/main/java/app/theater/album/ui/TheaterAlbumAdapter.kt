/*
 * Shows long-video feed items as album cards in a list. The adapter inflates one card layout per
 * holder and hands each position's item to AlbumViewHolder.bindData. That method fills the cover,
 * the title, either a score or a tag text and a label icon, then installs a click listener built
 * from the view, the holder and the item. All three overridden or bound methods first call
 * PatchProxy with changeQuickRedirect; when the result reports isSupported, the rest of that
 * method is skipped.
 */
package app.theater.album.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.BaseListAdapter
import app.feed.types.ImageLoader
import app.feed.util.getGlobalColor
import app.model.media.LongVideoFeedItem
import app.theater.format.TabTextFormatter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView

class TheaterAlbumAdapter(val itemClickListener: (View, LongVideoFeedItem) -> Unit) :
    BaseListAdapter<LongVideoFeedItem>() {
    /**
     * Sets the end-of-list text and its color once, when the adapter is constructed.
     */
    init {
        setNoMoreText(R.string.cur_no_more)
        noMoreTextColor = getGlobalColor(R.color.cur_no_more_hint)
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 141592)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        // attachToRoot is false, so the RecyclerView attaches the view itself while the parent's
        // layout params still apply.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_theater_album, parent, false)
        return AlbumViewHolder(itemView, itemClickListener)
    }

    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 141590).isSupported) {
            return
        }
        // Holders of any other type get no binding here.
        if (holder is AlbumViewHolder) {
            // position indexes items directly, so it must lie within the list's range.
            holder.bindData(items[position])
        }
    }

    /**
     * @Description: 合集holder
     */
    class AlbumViewHolder(view: View, val onItemClickListener: (View, LongVideoFeedItem) -> Unit) : RecyclerView.ViewHolder(view) {
        fun bindData(model: LongVideoFeedItem) {
            if (PatchProxy.proxy(arrayOf(model), this, changeQuickRedirect, false, 141589).isSupported) {
                return
            }
            // Items without album info clear the recycled view's previous listener, cover and texts.
            val albumInfo = model.aweme?.lVideoBrief?.albumInfo
            if (albumInfo == null) {
                itemView.setOnClickListener(null)
                itemView.findViewById<RemoteImageView>(R.id.cover).setImageDrawable(null)
                itemView.findViewById<AppCompatTextView>(R.id.title).text = null
                itemView.findViewById<AppCompatTextView>(R.id.tag).text = null
                itemView.findViewById<AppCompatTextView>(R.id.score).text = null
                itemView.findViewById<AppCompatImageView>(R.id.label).isVisible = false
                return
            }
            // A fresh listener is built on each bind, so a recycled view always refers to the item
            // it currently shows.
            itemView.setOnClickListener(AlbumClickListener(itemView, this, model))
            ImageLoader.loadModel(itemView.findViewById<RemoteImageView>(R.id.cover), albumInfo.landScopeCoverOrDefault)
            itemView.findViewById<AppCompatTextView>(R.id.title).text = albumInfo.title
            val tag = itemView.findViewById<AppCompatTextView>(R.id.tag)
            val score = itemView.findViewById<AppCompatTextView>(R.id.score)
            // Tag and score share one slot, and exactly one is visible. When hasScore is true,
            // score shows albumInfo.score and tag is hidden, but tag keeps its old text.
            val hasScore = TabTextFormatter.TagHelper.hasScore(albumInfo)
            tag.isVisible = !hasScore
            score.isVisible = hasScore
            if (hasScore) {
                score.text = albumInfo.score
            } else {
                tag.text = TabTextFormatter.TagHelper.tagText(albumInfo)
            }
            // The label icon shows only when label equals 1; any other value, including 0, hides
            // it.
            itemView.findViewById<AppCompatImageView>(R.id.label).isVisible = albumInfo.label == 1
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
