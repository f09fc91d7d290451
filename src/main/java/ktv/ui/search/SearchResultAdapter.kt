/*
 * Shows song search results in a RecyclerView: items holds the SongInfo list, getItemCount reports
 * its size, and an inner holder fills each row and wires its add button to MusicAddClickListener.
 * Every method first asks PatchProxy whether a patch handles the call and, if so, uses that result
 * instead. Row creation also checks whether a fresh item view already has a parent, then logs or
 * reports it. Callers fill items directly, and no shown method of the adapter changes it.
 */
package ktv.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvMusicTagsView
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.util3.AdapterPatchHolder
import app.ktv.audience.song.InteractiveSongViewModel
import app.ktv.config.buildSongTags
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft
import app.live.message.SongInfo
import app.ui.util.TimeFormatter
import app.monitor.ErrorReporter

internal class SearchResultAdapter(//region src
                                   val context: Context, val viewModel: InteractiveSongViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public mutable list read by getItemCount and onBindViewHolder; positions index straight into
     * it, so its contents must match what the RecyclerView has been told.
     */
    val items = mutableListOf<SongInfo>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // There are two patch layers. The shared AdapterPatchHolder redirect is tried first; it
        // uses the same id 135350 as SongSelectAdapter. If it answers, its holder is returned
        // without the parent check. Otherwise this adapter's own redirect is tried, then the
        // normal inflate.
        val hookResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
        val holder: RecyclerView.ViewHolder
        if (hookResult.isSupported) {
            holder = hookResult.result as RecyclerView.ViewHolder
        } else {
            val result = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 75965)
            holder = if (result.isSupported) {
                result.result as SearchResultHolder
            } else {
                SearchResultHolder(LayoutInflater.from(context).inflate(R.layout.garvinia_interactive_audience_search_result, parent, false))
            }
            // 新建的 itemView 若已有父布局则记录下来
            try {
                // If the new item view has a parent, the message with the holder class, parent
                // class and view type is logged and sent to ErrorReporter. Any exception here is
                // printed and swallowed, so the holder is still returned.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                            .append(" holder ").append(holder.javaClass.name).append(" parent ")
                            .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 75964)
        return if (result.isSupported) {
            result.result as Int
        } else {
            items.size

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (!PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 75963).isSupported) {
            // Throws if position is outside items, and the cast requires every holder to be a
            // SearchResultHolder, including one returned by a patch.
            val searchResult = items[position]
            (holder as SearchResultHolder).bind(searchResult)
        }
    }

    /**
     * Inner so it can expose the enclosing adapter through the adapter property, which
     * MusicAddClickListener uses for the view model and context.
     */
    internal inner class SearchResultHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cover = itemView.findViewById<HSImageView>(R.id.music_cover)
        private val name = itemView.findViewById<TextView>(R.id.music_name)
        private val author = itemView.findViewById<TextView>(R.id.music_author)
        private val time = itemView.findViewById<TextView>(R.id.music_time)
        private val tags = itemView.findViewById<KtvMusicTagsView>(R.id.music_tags)
        val addButton = itemView.findViewById<TextView>(R.id.add_music)

        fun bind(searchResult: SongInfo) {
            if (PatchProxy.proxy(arrayOf(searchResult), this, changeQuickRedirect, false, 75961).isSupported) {
                return
            }

            name.text = searchResult.title.trim()
            author.text = searchResult.author.trim()
            time.text = TimeFormatter.formatDuration((searchResult.duration))
            ImageLoader.setUrlImage(cover, searchResult.newCoverUrl)
            // When buildSongTags returns null or an empty list, the tag view is hidden and the
            // author gets a 12dp left margin; with tags it is shown and the margin drops to 4dp.
            val tagList = buildSongTags(searchResult)
            if (tagList.isNullOrEmpty()) {
                tags.visibility = View.GONE
                author.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(12f))
            } else {
                tags.visibility = View.VISIBLE
                tags.setTags(tagList)
                author.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(4f))
            }
            // A new listener is made on every bind, capturing this holder and the current song, so
            // a recycled row orders the song it now shows.
            addButton.setOnClickListener(MusicAddClickListener(this, searchResult))
        }

        val adapter: SearchResultAdapter get() = this@SearchResultAdapter
    }
    //endregion

    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
