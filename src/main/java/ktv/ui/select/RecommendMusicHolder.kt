/*
 * Fills one row of the song-order RecyclerView list. The views are found once, when the holder is
 * built, and bind fills them from a SongOrderItem each time the row is shown or recycled. Each
 * bind sets the cover, title, author, tags, sequence number, order-count text and the select
 * button's listener, so a reused row shows only the new song. A hot-patch proxy check runs first
 * and can skip the whole bind.
 */
package ktv.ui.select

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvMusicTagsView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.audience.song.InteractiveSongViewModel
import app.ktv.audience.songorder.model.SongOrderItem
import app.ktv.config.buildSongTags
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.setLayoutMarginLeft

class RecommendMusicHolder(val context: Context, val viewModel: InteractiveSongViewModel, itemView: View,
) : RecyclerView.ViewHolder(itemView) {

    // region small
    val contentContainer: View = itemView.findViewById(R.id.music_content_container)
    val sequenceNum: TextView = itemView.findViewById(R.id.sequence_num)
    val selectButton: TextView = itemView.findViewById(R.id.tv_select_music)

    val cover = contentContainer.findViewById<HSImageView>(R.id.music_cover)
    val name = contentContainer.findViewById<TextView>(R.id.music_name)

    val tags = contentContainer.findViewById<KtvMusicTagsView>(R.id.music_tags)
    val author = contentContainer.findViewById<TextView>(R.id.music_author)
    val time = contentContainer.findViewById<TextView>(R.id.music_time)
    // endregion



    /**
     * 点歌区列表渲染
     */
    fun bind(music: SongOrderItem) {
        // If the proxy reports this call as supported, bind returns at once and none of the row's
        // views are touched.
        if (PatchProxy.proxy(arrayOf(music), this, changeQuickRedirect, false, 75976).isSupported) {
            return
        }
        // 拿到歌曲数据
        val song = music.music
        // 加载封面
        ImageLoader.setUrlImage(cover, song.newCoverUrl)
        name.text = song.title.trim()
        author.text = song.author.trim()

        // Both branches set the tag visibility and the author margin, so a recycled row never
        // keeps the previous song's layout: the author sits 12dp in when there are no tags and 4dp
        // after them when there are.
        val tagList = buildSongTags(song)
        if (tagList.isNullOrEmpty()) {
            tags.visibility = View.GONE
            author.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(12f))
        } else {
            tags.visibility = View.VISIBLE
            tags.setTags(tagList)
            author.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(4f))
        }
        sequenceNum.text = music.index.toString()
        val orderInfo = song.orderInfo
        // A null orderInfo counts as zero orders, so it takes the empty-text branch.
        val orderCount = (orderInfo?.count ?: 0L).toLong()
        // With zero orders the time text is cleared, so a recycled row does not keep the
        // previous song's text.
        if (orderCount > 0) {
            time.text = ScreenUtils2.getFormattedString(R.string.garvinia_interactive_base_ordered_times, orderCount)
        } else {
            time.text = ""
        }


        // A new listener is attached on every bind, carrying this holder and the current item,
        // replacing the one from the row's previous song.
        selectButton.setOnClickListener(OrderClickListener(this, music))
    }

    /**
     * The companion field is static and shared by every holder, and it is what the proxy check in
     * bind receives.
     */
    companion object {
        // 热修补丁
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
